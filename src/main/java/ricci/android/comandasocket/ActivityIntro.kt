/*
 * Presents a five-slide introduction built on AppIntro2 and, once the user finishes it, hands off
 * to the billing screen. onCreate adds the slides in display order and then sets the pager
 * options. When the user presses Done, onDonePressed stores an int flag of 1 in private shared
 * preferences, starts ActivityBilling and closes this activity.
 */
package ricci.android.comandasocket

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.github.appintro.AppIntro2
import com.github.appintro.AppIntroFragment
import com.github.appintro.AppIntroPageTransformerType

class ActivityIntro : AppIntro2() {

    /**
     * AppIntro calls this when the user presses Done on the last slide. The preference write has
     * its own try/catch, so a failure there only logs and shows a toast, and the billing screen
     * still opens. The outer catch only logs, so if starting the activity throws, the user stays
     * on the intro.
     */
    override fun onDonePressed(currentFragment: Fragment?) {
        super.onDonePressed(currentFragment)
        try
        {
            val tagViuIntro = getString(R.string.TAG_VIU_INTRO)
            try {
                val prefs = this.getSharedPreferences(
                    getString(R.string.myPrefs),
                    Context.MODE_PRIVATE
                )
                val editor = prefs.edit()
                // The flag value is 1, stored under the key text from R.string.TAG_VIU_INTRO in
                // the preferences file named by R.string.myPrefs.
                editor.putInt(tagViuIntro, 1)
                editor.apply()
                editor.commit()
            } catch (e: java.lang.Exception) {
                Log.e("Shared 2: ", e.toString())
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show()
            }

            val it = Intent(this, ActivityBilling::class.java)
            startActivity(it)
            // Finishing takes the intro off the back stack, so pressing Back on the billing screen
            // does not return here.
            this.finish()
        }catch (e:Exception)
        {
            Log.e("startBilling", e.toString())
        }

    }

    /**
     * Each addSlide call appends a page, so the call order here sets the slide order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Default slides: title, description, image and colors; AppIntro builds the rest.
        addSlide(
            AppIntroFragment.newInstance(
                getString(R.string.tituloSlide1),
                getString(R.string.descricaoSlide1),
                R.drawable.ic_peoplle,
                ContextCompat.getColor(this, R.color.orange_700),
                ContextCompat.getColor(this, R.color.textoInverso),
                ContextCompat.getColor(this, R.color.textoInverso)
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                getString(R.string.tituloSlide2),
                getString(R.string.descricaoSlide2),
                R.drawable.ic_engineering,
                ContextCompat.getColor(this, R.color.purple_500),
                ContextCompat.getColor(this, R.color.textoInverso),
                ContextCompat.getColor(this, R.color.textoInverso)
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                getString(R.string.tituloSlide3),
                getString(R.string.descricaoSlide3),
                R.drawable.ic_airplanemode,
                ContextCompat.getColor(this, R.color.lime_700),
                ContextCompat.getColor(this, R.color.textoInverso),
                ContextCompat.getColor(this, R.color.textoInverso)
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                getString(R.string.tituloSlide4),
                getString(R.string.descricaoSlide4),
                R.drawable.ic_backup_local,
                ContextCompat.getColor(this, R.color.teal_700),
                ContextCompat.getColor(this, R.color.textoInverso),
                ContextCompat.getColor(this, R.color.textoInverso)
            )
        )

        addSlide(
            AppIntroFragment.newInstance(
                getString(R.string.tituloSlide5),
                getString(R.string.descricaoSlide5),
                R.drawable.ic_diamond,
                ContextCompat.getColor(this, R.color.verde),
                ContextCompat.getColor(this, R.color.textoInverso),
                ContextCompat.getColor(this, R.color.textoInverso)
            )
        )


        // These options are set only after all five slides are added.
        setColorTransitionsEnabled(true)
        setProgressIndicator()
        // With the system Back button locked and wizard mode on, the user moves through the pages
        // with the intro's own controls.
        setSystemBackButtonLocked(true)
        setImmersiveMode()

        setTransformer(AppIntroPageTransformerType.SlideOver)
        setWizardMode(true)
        showStatusBar(false)


    }
}
