/*
 * Describes a backup by name, date and file path. excluir deletes the file at caminho and reports
 * success as a Boolean.
 */
package ricci.android.comandasocket.models

import android.util.Log
import java.io.File

class Backup {
    var id = 0
    var nome:String = ""
    var data:String = ""
    var caminho:String = ""

    fun excluir() : Boolean{
        return try {
            val file = File(caminho)
            // A missing file counts as success, so calling excluir again still returns true.
            if (file.exists())
                file.delete()
            else
                true
        } catch (e:Exception){
            Log.e("excluir", e.toString())
            false
        }
    }
}
