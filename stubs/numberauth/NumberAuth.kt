// Stand-in for the carrier number-authentication service behind the one-tap log-in, a sign-in service that
// can't be had here. Not its SDK: it answers a token request as that service would for the number this device
// holds, which the system property "device.mobile" gives, and refuses when none is set.
package numberauth

object NumberAuth {

    const val NUMBER_PROPERTY = "device.mobile"

    /** Hands [onToken] the log-in token for this device's number, or [onFailed] a reason when it holds none. */
    fun getLoginToken(onToken: (String) -> Unit, onFailed: (String) -> Unit) {
        val number = System.getProperty(NUMBER_PROPERTY).orEmpty()
        if (number.isEmpty()) onFailed("no phone number on this device") else onToken("mobile:$number")
    }
}
