package ricci.android.comandasocket.http

class Links {
    companion object {
        private const val linkPadrao = "http://api.app.example/api/v1/ComandaSocket"

        /**
         * Built from the base path at compile time, since both are const.
         */
        private const val versaoPadrao = linkPadrao + "/configuracoes/versao"

        // The system property comandasocket.versaoApp points the version check at another server
        // (runs and tests use server.VersionServer on this machine).
        val versaoApp: String get() = System.getProperty("comandasocket.versaoApp") ?: versaoPadrao
    }

}
