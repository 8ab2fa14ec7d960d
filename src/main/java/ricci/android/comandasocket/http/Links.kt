package ricci.android.comandasocket.http

class Links {
    companion object {
        private const val linkPadrao = "http://api.app.example/api/v1/ComandaSocket"

        /**
         * Built from the base path at compile time, since both are const.
         */
        const val versaoApp = linkPadrao + "/configuracoes/versao"
    }

}
