/*
 * A bottom sheet for print settings. Each switch, each radio group and the company-name field
 * writes its value to Shareds and, when that succeeds, copies it into
 * ConfiguracoesHook.configuracoes, so the stored and in-memory settings change together.
 * onViewCreated calls init, which fills the widgets from ConfiguracoesHook.configuracoes and only
 * then attaches the listeners. The printer button checks Bluetooth and starts either the system
 * enable request or ActivityBluetooth through one launcher. A chosen device comes back as JSON in
 * an Intent, is stored in Shareds under name, type and MAC keys, and is shown in the printer
 * label.
 */
package ricci.android.comandasocket.bottomSheet.configuracoes

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import ricci.android.comandasocket.R
import ricci.android.comandasocket.activities.configuracoes.ActivityBluetooth
import ricci.android.comandasocket.activities.relatorio.ReportResultCallback
import ricci.android.comandasocket.databinding.BottomSheetImpressaoBinding
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.DeviceBluetooth
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Dialogs
import ricci.android.comandasocket.utils.Shareds
import bottomsheet.listeners.BottomSheetImpressaoCheckListener
import bottomsheet.listeners.BottomSheetImpressaoClickListener
import bottomsheet.listeners.BottomSheetImpressaoRadioListener

/**
 * The handler methods are public, and init passes this fragment to each listener object together
 * with an index, so those listeners call back into this class.
 */
class BottomSheetImpressao : BottomSheetDialogFragment() {
    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires. Both launches in verificaBluetooth use this one
     * launcher, and their results go to a ReportResultCallback built with 4 and this fragment.
     */
    private val registerForActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ReportResultCallback(4, this))
    /**
     * Assigned in onCreateView. Every method that touches the views relies on it already being
     * set, and each wraps its view access in a try that logs failures.
     */
    lateinit var binding: BottomSheetImpressaoBinding
    /**
     * Assigned in init only when a context is present. This class never reads it afterwards.
     */
    lateinit var dialogs: Dialogs

    /**
     * Button entry point for choosing a printer. The decision about which screen to open lives in
     * verificaBluetooth.
     */
    fun onSelectPrinterClick(view: View) {
        verificaBluetooth()
    }
    /**
     * The pattern for every switch handler: the preference key comes from a string resource,
     * salvaSwitchs writes the new state, and the in-memory field is updated only on a true result.
     * After a failed write, ConfiguracoesHook keeps the old value while the switch shows the new
     * one.
     */
    fun onDesconectaAposImpressaoChecked(button: CompoundButton?, z: Boolean) {
        val desconectaAposImpressao: String = getString(R.string.TAG_DESCONECTA_APOS_IMPRESSAO)
        if (salvaSwitchs(desconectaAposImpressao, z)) {
            ConfiguracoesHook.configuracoes.desconectaAposImpressao = z
        }
    }
    fun onImprimeTotalItensChecked(button: CompoundButton?, z: Boolean) {
        val imprime_total_itens: String = getString(R.string.TAG_IMPRIME_TOTAL_ITENS)
        if (salvaSwitchs(imprime_total_itens, z)) {
            ConfiguracoesHook.configuracoes.imprimeTotalItens = z
        }
    }
    /**
     * The checked id n is ignored, because salvaTamanhoFonte reads checkedRadioButtonId from the
     * group itself. The !! requires the listener to pass a non-null group.
     */
    fun onFonteChecked(radioGroup: RadioGroup?, n: Int) {
        salvaTamanhoFonte(radioGroup!!)
    }
    fun onCloseClick(view: View?) {
        dismiss()
    }
    fun onLayoutChecked(radioGroup: RadioGroup, n: Int) {
        // salvaLayout stores the raw id as text. The in-memory value is one of two fixed strings:
        // the first when the 80 button is checked, the second for any other state, including no
        // button checked. carregaDados compares against the same first string.
        if (salvaLayout(radioGroup)) {
            // The layout is kept as the id of the checked radio button
            ConfiguracoesHook.configuracoes.layoutImpressao = if (radioGroup.checkedRadioButtonId == R.id.configuracoes_radio_80) "2131362087" else "2131362086"
        }
    }
    /**
     * Besides saving, this switch decides whether the ficha switch is visible.
     * ocultaExibeSwitchFicha reads ConfiguracoesHook rather than z, so it has to run after the
     * field is updated.
     */
    fun onImprimeItemEspecificoChecked(button: CompoundButton?, z: Boolean) {
        val imprime_item_especifico: String = getString(R.string.TAG_IMPRIME_ITEM_ESPECIFICO)
        if (salvaSwitchs(imprime_item_especifico, z)) {
            ConfiguracoesHook.configuracoes.imprimeItemEspecifico = z
            ocultaExibeSwitchFicha()
        }
    }
    fun onImprimeNomeCompletoChecked(button: CompoundButton?, z: Boolean) {
        val imprime_nome_completo: String = getString(R.string.TAG_IMPRIME_NOME_COMPLETO)
        if (salvaSwitchs(imprime_nome_completo, z)) {
            ConfiguracoesHook.configuracoes.imprimeNomeCompleto = z
        }
    }
    fun onImprimeSomenteTotalChecked(button: CompoundButton?, z: Boolean) {
        val imprime_somente_total_produtos: String =
            getString(R.string.TAG_IMPRIME_SOMENTE_TOTAL_PRODUTOS)
        if (salvaSwitchs(imprime_somente_total_produtos, z)) {
            ConfiguracoesHook.configuracoes.imprimeSomenteTotalProdutos = z
        }
    }
    fun onImprimeTempoPermanenciaChecked(button: CompoundButton?, z: Boolean) {
        val imprime_tempo_permanencia: String =
            getString(R.string.TAG_IMPRIME_TEMPO_PERMANENCIA)
        if (salvaSwitchs(imprime_tempo_permanencia, z)) {
            ConfiguracoesHook.configuracoes.imprimeTempoPermanencia = z
        }
    }
    /**
     * This switch is visible only while imprimeItemEspecifico is true, but hiding it changes
     * neither its checked state nor the stored value.
     */
    fun onImprimeItemEspecificoFichaChecked(button: CompoundButton?, z: Boolean){
        val imprime_item_especifico: String = getString(R.string.TAG_IMPRIME_ITEM_ESPECIFICO_FICHA)
        if(salvaSwitchs(imprime_item_especifico, z)){
            ConfiguracoesHook.configuracoes.imprimeItemEspecificoFicha = z
        }
    }
    /**
     * Only a RESULT_OK result is passed on; any other result code leaves the stored printer
     * untouched. This class never calls this method itself.
     */
    fun onBluetoothResult(result: ActivityResult){
        if(result.resultCode == Activity.RESULT_OK){
            trataRetorno(result.data)
        }
    }
    fun onImprimeEnderecoChecked(button: CompoundButton?, z: Boolean){
        val imprimeEndereco: String = getString(R.string.TAG_IMPRIME_ENDERECO)
        if(salvaSwitchs(imprimeEndereco, z)){
            ConfiguracoesHook.configuracoes.imprimeEndereco = z
        }
    }
    /**
     * Rebuilds the saved printer from three Shareds entries: MAC, name and type. It returns null
     * when the fragment has no context or when any read throws.
     */
    private fun buscaImpressora(): DeviceBluetooth? {
        try {
            context?.let {
                val dispositivosBluetooth = DeviceBluetooth()
                val shared = Shareds(it)
                dispositivosBluetooth.mac = shared.getString(getString(R.string.TAG_IMPRESSORA_MAC))
                dispositivosBluetooth.nome =
                    shared.getString(getString(R.string.TAG_IMPRESSORA_NOME))
                dispositivosBluetooth.tipo = shared.getInt(getString(R.string.TAG_IMPRESSORA_TIPO))
                return dispositivosBluetooth
            }
            return null
        } catch (e: Exception) {
            Log.e("buscaImpressora", e.toString())
            return null
        }
    }
    /**
     * Copies every setting from ConfiguracoesHook.configuracoes into the widgets. If anything
     * throws, the remaining widgets are skipped and the error is only logged.
     */
    private fun carregaDados() {
        try {
            ocultaExibeSwitchFicha()
            binding.switchImprimeNomeCompleto.isChecked = ConfiguracoesHook.configuracoes.imprimeNomeCompleto
            binding.switchImprimeItemEspecifico.isChecked = ConfiguracoesHook.configuracoes.imprimeItemEspecifico
            binding.switchDesconectaImpressora.isChecked = ConfiguracoesHook.configuracoes.desconectaAposImpressao
            binding.switchImprimeEndereco.isChecked = ConfiguracoesHook.configuracoes.imprimeEndereco
            binding.switchImprimeTotalizador.isChecked = ConfiguracoesHook.configuracoes.imprimeTotalItens
            binding.switchImprimePermanencia.isChecked = ConfiguracoesHook.configuracoes.imprimeTempoPermanencia
            binding.switchImprimeItemEspecificoFicha.isChecked = ConfiguracoesHook.configuracoes.imprimeItemEspecificoFicha
            binding.switchMostraSomenteTotal.isChecked =
                ConfiguracoesHook.configuracoes.imprimeSomenteTotalProdutos
            // Only this exact string checks the 80 button. Any other value, including an empty or
            // unknown one, falls back to 58.
            if (ConfiguracoesHook.configuracoes.layoutImpressao == "2131362087") {
                binding.configuracoesRadio80.isChecked = true
            } else {
                binding.configuracoesRadio58.isChecked = true
            }
            // Only GRANDE selects the large font; every other value selects normal.
            if (ConfiguracoesHook.configuracoes.tamanhoFonte == "GRANDE") {
                binding.fonteGrande.isChecked = true
            } else {
                binding.fonteNormal.isChecked = true
            }
            // Setting the company text here does not save it, because the TextWatcher is attached
            // later in init.
            binding.configuracoesEdtEmpresa.setText(ConfiguracoesHook.configuracoes.nomeEmpresa)
        } catch (e: Exception) {
            Log.e("carregaDados", e.toString())
        }
    }
    /**
     * The label is the impressoraPareada resource text, a colon and a space, then the device name.
     * For a resource text T and the name Caixa, the label reads "T: Caixa".
     */
    private fun exibeImpressora(dispositivosBluetooth: DeviceBluetooth) {
        try {
            val impressoraPareada: String
            impressoraPareada = getString(R.string.impressoraPareada)
            binding.configuracoesTvImpressora.text =
                impressoraPareada + ": " + dispositivosBluetooth.nome
        } catch (e: Exception) {
            Log.e("setImpressora", e.toString())
        }
    }
    /**
     * Order matters here: carregaDados runs before any checked-change or text listener is
     * attached, so restoring the saved states does not write them back. The index numbers count
     * separately for each listener class, which is why 0 and 1 appear again across the click,
     * radio and check listeners.
     */
    private fun init() {
        try {
            context?.let {
                dialogs = Dialogs(it)
            }
            binding.btnClose.setOnClickListener(BottomSheetImpressaoClickListener(this, 0))
            carregaDados()
            binding.configuracosBtnSelecionarImpressora.setOnClickListener(
                BottomSheetImpressaoClickListener(
                    this,
                    1
                )
            )
            // A saved printer is displayed only when its name is non-empty. Otherwise the label
            // keeps the text the layout gives it.
            buscaImpressora()?.let {
                if (it.nome.isNotEmpty())
                    exibeImpressora(it)
            }
            binding.configuracoesRadioGroup.setOnCheckedChangeListener(
                BottomSheetImpressaoRadioListener(
                    this,
                    0
                )
            )
            binding.radioGroupFonte.setOnCheckedChangeListener(
                BottomSheetImpressaoRadioListener(
                    this,
                    1
                )
            )
            binding.switchDesconectaImpressora.setOnCheckedChangeListener(
                BottomSheetImpressaoCheckListener(
                    this,
                    4
                )
            )
            binding.switchImprimeTotalizador.setOnCheckedChangeListener(
                BottomSheetImpressaoCheckListener(
                    this,
                    5
                )
            )
            binding.switchMostraSomenteTotal.setOnCheckedChangeListener(
                BottomSheetImpressaoCheckListener(
                    this,
                    6
                )
            )
            binding.switchImprimePermanencia.setOnCheckedChangeListener(
                BottomSheetImpressaoCheckListener(
                    this,
                    7
                )
            )
            binding.switchImprimeItemEspecifico.setOnCheckedChangeListener(
                BottomSheetImpressaoCheckListener(
                    this,
                    0
                )
            )
            binding.switchImprimeItemEspecificoFicha.setOnCheckedChangeListener(
                BottomSheetImpressaoCheckListener(
                    this,
                    1
                )
            )
            binding.switchImprimeNomeCompleto.setOnCheckedChangeListener(
                BottomSheetImpressaoCheckListener(
                    this,
                    2
                )
            )
            binding.switchImprimeEndereco.setOnCheckedChangeListener(
                BottomSheetImpressaoCheckListener(
                    this,
                    3
                )
            )
            // Every text change saves the whole current text.
            binding.configuracoesEdtEmpresa.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, n: Int, n2: Int, n3: Int) {
                }
                // Clearing the field removes the stored name, but
                // ConfiguracoesHook.configuracoes.nomeEmpresa keeps its last non-empty value,
                // because salvaEmpresa returns false for empty text.
                override fun onTextChanged(charSequence: CharSequence, n: Int, n2: Int, n3: Int) {
                    if (salvaEmpresa(charSequence.toString())) {
                        ConfiguracoesHook.configuracoes.nomeEmpresa = charSequence.toString()
                    }
                }
                override fun afterTextChanged(editable: Editable) {
                }
            })
        } catch (e: Exception) {
            Log.e("init", e.toString())
        }
    }
    /**
     * Reads the in-memory flag, not the switch, so callers must update ConfiguracoesHook first.
     * GONE, unlike INVISIBLE, also removes the switch's space from the layout.
     */
    private fun ocultaExibeSwitchFicha(){
        try {
            if(ConfiguracoesHook.configuracoes.imprimeItemEspecifico){
                binding.switchImprimeItemEspecificoFicha.visibility = View.VISIBLE
            } else {
                binding.switchImprimeItemEspecificoFicha.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.e("carregaDados", e.toString())
        }
    }
    /**
     * For empty text, marks the field with an error, moves focus to it and deletes the stored key.
     * It returns false so the caller keeps the old in-memory name. Any exception is logged, shown
     * as a toast and also yields false.
     */
    private fun salvaEmpresa(str: String): Boolean {
        try {
            if (str == null || str.isEmpty()) {
                binding.configuracoesEdtEmpresa.error = getString(R.string.campoInvalido)
                binding.configuracoesEdtEmpresa.requestFocus()
                Shareds(requireContext()).remove(getString(R.string.TAG_NOME_EMPRESA))
                return false
            }
            Shareds(requireContext()).putString(getString(R.string.TAG_NOME_EMPRESA), str)
            return true
        } catch (e: Exception) {
            Log.e("salvaEmpresa", e.toString())
            ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), requireContext())
            return false
        }
    }
    /**
     * Stores the checked button id as decimal text, which is -1 when no button is checked. It
     * returns false only when the write throws.
     */
    private fun salvaLayout(radioGroup: RadioGroup): Boolean {
        return try {
            Shareds(requireContext()).putString(
                getString(R.string.TAG_LAYOUT_IMPRESSAO),
                radioGroup.checkedRadioButtonId.toString()
            )
            true
        } catch (e: Exception) {
            Log.e("salvaLayout", e.toString())
            false
        }
    }
    /**
     * Writes one boolean under the given key. The result is false only when the write throws, and
     * in that case a toast is shown if a context is available.
     */
    private fun salvaSwitchs(str: String, z: Boolean): Boolean {
        return try {
            context?.let {
                Shareds(it).putBoolean(str, z)
            }
            true
        } catch (e: Exception) {
            Log.e("salvaSwitchs", e.toString())
            context?.let { ShowToast.simpleToast(getString(R.string.falhaSalvarInformacao), it) }
            false
        }
    }
    /**
     * Unlike the switch saves, this method updates ConfiguracoesHook itself, and onFonteChecked
     * ignores its Boolean result. Any checked id other than fonte_grande, including -1 for none,
     * maps to NORMAL.
     */
    private fun salvaTamanhoFonte(radioGroup: RadioGroup): Boolean {
        try {
            val tamanho: String
            tamanho = if (radioGroup.checkedRadioButtonId == R.id.fonte_grande) {
                "GRANDE"
            } else {
                "NORMAL"
            }
            Shareds(requireContext()).putString(getString(R.string.TAG_TAMANHO_FONTE), tamanho)
            ConfiguracoesHook.configuracoes.tamanhoFonte = tamanho
            return true
        } catch (e: Exception) {
            Log.e("salvaTamanhoFonte", e.toString())
            ShowToast.simpleToast(
                getString(R.string.falhaSalvarInformacao),
                requireContext()
            )
            return false
        }
    }
    private fun trataRetorno(intent: Intent?) {
        try {
            // Only an intent whose tela extra equals Constants.ABRE_TELA_BLUETOOTH reaches the
            // printer handling. A missing extra reads as 0.
            if (intent != null && Constants.ABRE_TELA_BLUETOOTH == intent.getIntExtra("tela", 0))
                trataSelecionaImpressora(intent)

        } catch (e: Exception) {
            Log.e("trataRetorno", e.toString())
        }
    }
    private fun trataSelecionaImpressora(intent: Intent?) {
        try {
            // The dispositivo extra carries a DeviceBluetooth as JSON. Without that extra, nothing
            // is stored or displayed.
            if (intent != null && intent.hasExtra("dispositivo")) {
                val androidBluetooth: DeviceBluetooth = Gson().fromJson(
                    intent.getStringExtra("dispositivo"),
                    DeviceBluetooth::class.java
                )
                val shared: Shareds = Shareds(requireActivity())
                // The stored name is nome alone when alias is null, empty or equal to nome;
                // otherwise it is "nome - alias". For example, nome Impressora with alias Cozinha
                // stores "Impressora - Cozinha".
                if (androidBluetooth.alias.isNullOrEmpty() || (androidBluetooth.nome == androidBluetooth.alias)) {
                    shared.putString(
                        getString(R.string.TAG_IMPRESSORA_NOME),
                        androidBluetooth.nome
                    )
                } else {
                    shared.putString(
                        getString(R.string.TAG_IMPRESSORA_NOME),
                        androidBluetooth.nome + " - " + androidBluetooth.alias
                    )
                }
                shared.putInt(getString(R.string.TAG_IMPRESSORA_TIPO), androidBluetooth.tipo)
                shared.putString(getString(R.string.TAG_IMPRESSORA_MAC), androidBluetooth.mac)
                // The label shows only the parsed nome, without the alias. The combined name
                // appears once buscaImpressora reloads it from Shareds on a later init.
                exibeImpressora(androidBluetooth)
            }
        } catch (e: Exception) {
            Log.e("trataSelecionaImpress", e.toString())
        }
    }
    /**
     * If the device has an adapter and it is switched off, the system enable request is launched
     * and the method returns without opening the printer list. When the adapter is on, or
     * getAdapter returns null, ActivityBluetooth is launched instead. Any exception is logged and
     * reported with the ativar_bluetooth toast.
     */
    private fun verificaBluetooth() {
        try {
            val bluetoothAdapter =
                (this.context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
            if (bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
                registerForActivityResult.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                return
            }
            registerForActivityResult.launch(Intent(requireContext(), ActivityBluetooth::class.java))
        } catch (e: Exception) {
            Log.e("verificaBluetooth", e.toString())
            ShowToast.simpleToast(
                getString(R.string.ativar_bluetooth),
                requireContext()
            )
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the inflater and
        // container passed in are not used.
        binding = BottomSheetImpressaoBinding.inflate(layoutInflater)
        return binding.root
    }
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // init runs here because it needs binding, which onCreateView sets just before this call.
        init()
    }
}
