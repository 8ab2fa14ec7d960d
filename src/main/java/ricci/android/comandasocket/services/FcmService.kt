/*
 * Subclasses FirebaseMessagingService so that incoming push messages and new registration tokens
 * reach these overrides.
 */
package ricci.android.comandasocket.services

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FcmService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
    }
    override fun onNewToken(token: String) {
    }

}
