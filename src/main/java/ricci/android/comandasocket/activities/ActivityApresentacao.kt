/*
 * Launch screen that waits 700 ms and then runs startInicio on a main-looper Handler. startInicio
 * moves a password kept under the Shareds keys TAG_UTILIZA_SENHA and TAG_SENHA into a Pass record
 * saved through PassDAO. It then opens ActivityIntro or ActivityTelaInicial, depending on the
 * intro version stored in Shareds. onCreate also logs any query parameters of the launching
 * intent's URI. onDestroy clears the handler so a pending startInicio does not run after the
 * activity is gone.
 */
package ricci.android.comandasocket.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.DelicateCoroutinesApi
import ricci.android.comandasocket.R
import ricci.android.comandasocket.dao.PassDAO
import ricci.android.comandasocket.databinding.ActivityApresentacaoBinding
import ricci.android.comandasocket.hooks.ShowToast
import ricci.android.comandasocket.models.Pass
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Shareds

@DelicateCoroutinesApi
class ActivityApresentacao : AppCompatActivity() {
    private lateinit var binding: ActivityApresentacaoBinding
    private val handler = Handler(Looper.getMainLooper())

    private fun startInicio() {
        try {
            val usaSenhaOld = Shareds(this).getBoolean("TAG_UTILIZA_SENHA")
            val senhaOld = Shareds(this).getString("TAG_SENHA")
            // The move happens only when the flag is true and the password is non-empty. The keys
            // are removed after grava, so later launches skip this step.
            if (usaSenhaOld && senhaOld.isNotEmpty()) {
                val l = Pass()
                l.pass = senhaOld
                l.use = true
                // The record always gets id 1.
                l.id = 1

                val dao = PassDAO(this)
                dao.grava(l)

                Shareds(this).remove("TAG_UTILIZA_SENHA")
                Shareds(this).remove("TAG_SENHA")
            }
        } catch (e: Exception) {
            // If the move fails, a toast is shown and navigation still goes ahead. Only if the
            // toast itself throws does the method log and return without navigating.
            try {
                ShowToast.simpleToast(e.toString(), this)
            } catch (e: Exception) {
                Log.e("startInicio", "$e")
                return
            }
        }

        try {
            val versaoIntro = Shareds(this).getInt(getString(R.string.TAG_VIU_INTRO))
            // ActivityIntro stores Constants.VERSAO_INTRO under this key when it finishes. A match
            // therefore goes to the home screen, and any other value shows the intro again.
            if (versaoIntro == Constants.VERSAO_INTRO) {
                startActivity(Intent(this, ActivityTelaInicial::class.java))
            } else {
                startActivity(Intent(this, ActivityIntro::class.java))
            }
            // Finishing removes the launch screen, so Back does not return to it.
            finish()
        } catch (e: Exception) {
            Log.e("startInicio", "$e")
        }
    }

    private fun waitFun() {
        try {
            handler.postDelayed(this::startInicio, 700)
        } catch (e: Exception) {
            Log.e("waitFun", "$e")
        }
    }

    private fun getLink() {
        // Without a data URI nothing happens; otherwise each query parameter's value is logged.
        intent?.data?.let { uri ->
            uri.queryParameterNames?.map { param ->
                Log.v("params: ", uri.getQueryParameter(param).toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apresentacao)

        binding = ActivityApresentacaoBinding.inflate(layoutInflater)

        waitFun()
        getLink()
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message, including the delayed
        // startInicio.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
