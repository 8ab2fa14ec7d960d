/*
 * Six-slide intro built on AppIntro2. onCreate adds the slides and configures wizard mode, a
 * locked back button, immersive display and colour transitions. onDonePressed calls startBilling,
 * which stores Constants.VERSAO_INTRO under TAG_VIU_INTRO in Shareds and then opens
 * ActivityTelaInicial. ActivityApresentacao compares that stored value to decide whether to show
 * this intro again. That makes the write the step that keeps returning users from seeing it on
 * every launch.
 */
package ricci.android.comandasocket.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro2
import com.github.appintro.AppIntroFragment
import com.github.appintro.AppIntroPageTransformerType
import kotlinx.coroutines.DelicateCoroutinesApi
import ricci.android.comandasocket.R
import ricci.android.comandasocket.hooks.ConfiguracoesHook
import ricci.android.comandasocket.utils.Constants
import ricci.android.comandasocket.utils.Shareds

@DelicateCoroutinesApi
class ActivityIntro : AppIntro2() {
    /**
     * The stored version is written before navigation. If an exception occurs, it is only logged,
     * and finish is skipped, so the intro stays open.
     */
    private fun startBilling() {
        try {
            Shareds(this).putInt(getString(R.string.TAG_VIU_INTRO), Constants.VERSAO_INTRO)
            val i = Intent(this, ActivityTelaInicial::class.java)
            startActivity(i)
            finish()
        } catch (e: Exception) {
            Log.e("startBilling", "$e")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before any slide is added.
        ConfiguracoesHook.setLandiscape(this)
        // Each slide takes a title, a description and a drawable, then background, title and
        // description colour resources. The six slides differ only in text, icon and background
        // colour.
        addSlide(
            AppIntroFragment.createInstance(
                getString(R.string.tituloSlide1),
                getString(R.string.descricaoSlide1),
                R.drawable.ic_peoplle,
                R.color.orange_700, R.color.textoInverso, R.color.textoInverso
            )
        )
        addSlide(
            AppIntroFragment.createInstance(
                getString(R.string.tituloSlide2),
                getString(R.string.descricaoSlide2),
                R.drawable.ic_engineering,
                R.color.purple_500, R.color.textoInverso, R.color.textoInverso
            )
        )
        addSlide(
            AppIntroFragment.createInstance(
                getString(R.string.tituloSlide3),
                getString(R.string.descricaoSlide3),
                R.drawable.ic_airplanemode,
                R.color.lime_700, R.color.textoInverso, R.color.textoInverso
            )
        )
        addSlide(
            AppIntroFragment.createInstance(
                getString(R.string.tituloSlide4),
                getString(R.string.descricaoSlide4),
                R.drawable.ic_backup_local,
                R.color.accent, R.color.textoInverso, R.color.textoInverso
            )
        )
        addSlide(
            AppIntroFragment.createInstance(
                getString(R.string.tituloSlide5),
                getString(R.string.descricaoSlide5),
                R.drawable.ic_wifi_off,
                R.color.vermelho, R.color.textoInverso, R.color.textoInverso
            )
        )
        // This is the last slide; Done appears here and leads to onDonePressed.
        addSlide(
            AppIntroFragment.createInstance(
                getString(R.string.tituloSlide6),
                getString(R.string.descricaoSlide6),
                R.drawable.ic_diamond,
                R.color.verde, R.color.textoInverso, R.color.textoInverso
            )
        )

        // The background colour blends between the slides' background colours as the user swipes.
        setColorTransitionsEnabled(true)
        setProgressIndicator()
        // The system Back button does not move back through the slides or leave the intro.
        isSystemBackButtonLocked = true
        setImmersiveMode()
        setTransformer(AppIntroPageTransformerType.SlideOver)
        // Wizard mode shows a back button in place of skip, so the user reaches Done only by
        // moving through every slide.
        isWizardMode = true
        showStatusBar(false)
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        // The library handles Done first, then startBilling saves the version and leaves.
        super.onDonePressed(currentFragment)
        startBilling()
    }
}
