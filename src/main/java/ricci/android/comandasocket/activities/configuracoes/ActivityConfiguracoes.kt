/*
 * Settings screen: it locks the orientation through ConfiguracoesHook and places
 * FragmentConfiguracoes in R.id.frame. The action bar's up arrow goes through the back dispatcher
 * rather than finishing directly, so any back callbacks that are registered still run. An
 * exception during init is shown to the user as a toast with its text.
 */
package ricci.android.comandasocket.activities.configuracoes

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import ricci.android.comandasocket.R
import ricci.android.comandasocket.databinding.ActivityConfiguracoesBinding
import ricci.android.comandasocket.fragments.configuracoes.FragmentConfiguracoes
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.hooks.ShowToast

class ActivityConfiguracoes : AppCompatActivity() {
    private lateinit var binding : ActivityConfiguracoesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfiguracoesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sending up through the back dispatcher lets registered back callbacks handle it the
            // same way as a hardware back press.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun init(){
        try {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            ConfiguracoesHook.setLandiscape(this)
            // The fragment is added only when the frame does not already hold a restored one.
            if (supportFragmentManager.findFragmentById(R.id.frame) == null) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.frame, FragmentConfiguracoes())
                    .commitAllowingStateLoss()
            }
        }catch (e:Exception){
            ShowToast.simpleToast(e.toString(),this)
        }
    }
}
