package ricci.android.comandasocket.settings

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ricci.android.comandasocket.R
import ricci.android.comandasocket.StartApp
import ricci.android.comandasocket.TestSupport
import ricci.android.comandasocket.activities.configuracoes.ActivitySenhaGerencial
import ricci.android.comandasocket.fragments.configuracoes.FragmentConfiguracoes
import ricci.android.comandasocket.utils.Shareds

/** Home -> Configurações tab, as the user reaches the settings list. */
object Cfg {
    val app get() = TestSupport.app
    fun str(id: Int): String = app.getString(id)
    fun prefs() = Shareds(app)
    fun guardado(tag: Int) = app.getSharedPreferences(str(R.string.myPrefs), 0).contains(str(tag))

    fun abreConfiguracoes(home: Activity = TestSupport.abreInicio()): Pair<Activity, FragmentConfiguracoes> {
        home.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_configurations
        StartApp.settle()
        val host = (home as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return home to host.childFragmentManager.primaryNavigationFragment as FragmentConfiguracoes
    }

    /** Positions of the settings list, in the order FragmentConfiguracoes builds it. */
    const val CONTROLES = 0; const val GARCOM = 1; const val IMPRESSAO = 2; const val PIX = 3; const val SENHA = 4; const val SUPORTE = 5

    fun clica(rv: RecyclerView, pos: Int, alvo: (View) -> View = { it }) {
        if (rv.findViewHolderForAdapterPosition(pos) == null) { rv.measure(0, 0); rv.layout(0, 0, 1080, 4000) }
        alvo(rv.findViewHolderForAdapterPosition(pos)!!.itemView).performClick()
        StartApp.settle()
    }

    /** Opens the sheet at [pos] of the settings list and returns it. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> abreItem(frag: FragmentConfiguracoes, pos: Int, tag: String): T {
        clica(frag.binding.content.recycler, pos)
        return frag.childFragmentManager.findFragmentByTag(tag) as T
    }

    fun defineSenha(home: Activity, frag: FragmentConfiguracoes, senha: String) {
        clica(frag.binding.content.recycler, SENHA)
        val tela = TestSupport.segue(home, ActivitySenhaGerencial::class.java)
        tela.binding.switchSenha.isChecked = true
        tela.binding.edtSenha.setText(senha)
        tela.binding.btnSalvar.performClick()
    }

    fun positivo(d: AlertDialog? = TestSupport.dialogo()) { d!!.findViewById<View>(R.id.bt_positivo)!!.performClick(); StartApp.settle() }
    fun negativo(d: AlertDialog? = TestSupport.dialogo()) { d!!.findViewById<View>(R.id.bt_negativo)!!.performClick(); StartApp.settle() }
}

/**
 * The device's media store, which Robolectric lacks: files inserted under Documents/ComandasBackup are
 * written to external storage and their path is given in the DATA column, as Android does.
 */
class MediaStoreDoTeste : android.content.ContentProvider() {
    private val arquivos = ArrayList<java.io.File>()
    override fun onCreate() = true
    override fun insert(uri: android.net.Uri, v: android.content.ContentValues?): android.net.Uri {
        val dir = java.io.File(android.os.Environment.getExternalStorageDirectory(), v!!.getAsString(android.provider.MediaStore.MediaColumns.RELATIVE_PATH))
        val f = java.io.File(dir.apply { mkdirs() }, v.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME))
        arquivos.add(f)
        return android.content.ContentUris.withAppendedId(uri, arquivos.size.toLong()).also {
            org.robolectric.Shadows.shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { java.io.FileOutputStream(f) }
        }
    }
    private fun arquivo(uri: android.net.Uri) = arquivos[android.content.ContentUris.parseId(uri).toInt() - 1]
    override fun query(uri: android.net.Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        android.database.MatrixCursor(arrayOf(android.provider.MediaStore.Files.FileColumns.DATA)).apply { addRow(arrayOf(arquivo(uri).path)) }
    override fun getType(uri: android.net.Uri): String? = null
    override fun update(uri: android.net.Uri, v: android.content.ContentValues?, s: String?, a: Array<out String>?) = 0
    override fun delete(uri: android.net.Uri, s: String?, a: Array<out String>?) = 0

    companion object {
        fun instala() { org.robolectric.Robolectric.setupContentProvider(MediaStoreDoTeste::class.java, android.provider.MediaStore.AUTHORITY) }
    }
}
