package com.fenletia.jfw2.ui.initial

import android.Manifest
import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import androidx.credentials.CredentialManager
import androidx.test.core.app.ApplicationProvider
import app.model.UserCredentials
import com.fenletia.jfw2.JapanFreeWifiApplication
import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.ui.initial.user.UserAttributeRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import com.fenletia.jfw2.ui.initial.user.UserPrivacyDetailsWebviewActivity
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import com.fenletia.jfw2.ui.updatedtermsofuse.UpdatedTermsOfUseActivity
import com.fenletia.jw2.R
import member.RegistrationMethod
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.WithStandInServers
import testsupport.await
import testsupport.closeAll
import testsupport.launch
import testsupport.next

/** The onboarding from the launcher on the real Application and graph, by clicks, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RegistrationRouteTest : WithStandInServers() {
    private val app: JapanFreeWifiApplication = ApplicationProvider.getApplicationContext()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: Activity, id: Int): Activity {
        activity.findViewById<Button>(id).performClick()
        return next(activity)
    }

    private fun stored() = RealmProvider(app).getRealm().use { it.where(UserCredentials::class.java).findFirst()!! }

    /** From the launcher on a fresh install, with the permissions granted, to the terms page with the box ticked. */
    private fun toTheTermsPage(): UserTermsWebViewActivity {
        testsupport.newMember(app)
        UserSettings.agreementDate = null
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val toc = launch(app) as TableOfContentsActivity
        val wifi = click(toc, R.id.startRegistrationButton) as WifiCandidatePermissionConfirmActivity
        wifi.binding.nextButton.performClick()
        wifi.binding.nextButton.performClick()
        val location = next(wifi) as LocationPermissionActivity
        location.binding.button.performClick()
        val attributes = next(location) as UserAttributeRegistrationActivity
        val privacy = click(attributes, R.id.nextPageButton) as UserPrivacyDetailsWebviewActivity
        privacy.binding.nextButton.performClick()
        val terms = next(privacy) as UserTermsWebViewActivity
        terms.binding.termsCheckBox.performClick()
        // The device is online: the registration may be sent.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        return terms
    }

    @Test
    fun aNewMemberRegistersByMailThenTheNextStartOpensTheTopPage() {
        val terms = toTheTermsPage()
        // No Google account on the device: the sign-in leads on to the mail address.
        terms.binding.googleLoginButton.performClick()
        val mail = next(terms) as UserMailAddressRegistrationActivity
        assertFalse(mail.binding.submitButton.isEnabled)
        // The mail screen's own Google button fails too, and says so; the address can still be given.
        mail.binding.nextButton.performClick()
        await("the sign-in failure dialog") { mail.supportFragmentManager.findFragmentByTag("DIALOG_EMAIL_CONFIRMATION_ERROR") != null }
        mail.binding.emailAddressEditText.setText("new-member@example.com")
        Thread.sleep(700); idle()
        val confirmation = next(mail.also { it.binding.submitButton.performClick() }) as UserEmailConfirmationActivity
        val receipt = click(confirmation, R.id.nextPageButton) as EmailReceiptConfirmActivity
        assertEquals(MemberStatusType.TEMPORARY, stored().memberRegistrationType)

        // Refused until the backend has the address confirmed.
        receipt.findViewById<Button>(R.id.nextPageButton).performClick()
        await("the still-waiting dialog") { receipt.supportFragmentManager.findFragmentByTag("DIALOG_EMAIL_RECEIPT_CONFIRM") != null }
        assertTrue(servers.backend.confirmMember(stored().loginId!!))
        val complete = click(receipt, R.id.nextPageButton) as RegistrationCompleteActivity
        assertEquals(MemberStatusType.REGULAR, stored().memberRegistrationType)
        assertTrue(click(complete, R.id.nextPageButton) is TopPageActivity)

        closeAll()
        assertTrue(launch(app) is TopPageActivity)
    }

    @Test
    fun aSignedInGoogleAccountRegistersFromTheTermsPage() {
        CredentialManager.signIn("google-member@example.com", "id-token")
        try {
            val terms = toTheTermsPage()
            terms.binding.googleLoginButton.performClick()
            assertTrue(next(terms) is RegistrationCompleteActivity)
            assertEquals(MemberStatusType.REGULAR, stored().memberRegistrationType)
        } finally {
            CredentialManager.signIn(null, null)
            closeAll()
        }
    }

    @Test
    fun anAccountSignedInOnTheMailScreenRegistersWithGoogle() {
        val terms = toTheTermsPage()
        terms.binding.googleLoginButton.performClick()
        val mail = next(terms) as UserMailAddressRegistrationActivity
        CredentialManager.signIn("google-member@example.com", "id-token")
        try {
            mail.binding.nextButton.performClick()
            val complete = next(mail) as RegistrationCompleteActivity
            val member = servers.backend.member(stored().loginId!!)!!
            assertEquals("google-member@example.com" to "id-token", member.email to member.attributes["sns_id"])
            assertEquals(RegistrationMethod.GOOGLE.value, (member.attributes["registry_method"] as Number).toInt())
            assertTrue(click(complete, R.id.nextPageButton) is TopPageActivity)
        } finally {
            CredentialManager.signIn(null, null)
            closeAll()
        }
    }

    @Test
    fun anAgreementOlderThanTheTermsShowsTheUpdatedTermsOnce() {
        testsupport.registeredMember(app, servers.backend)
        UserSettings.agreementDate = "2000/01/01 00:00:00"
        val updated = launch(app) as UpdatedTermsOfUseActivity
        assertFalse(updated.binding.agreeButton.isEnabled)
        updated.binding.agreementCheckBox.performClick()
        updated.binding.agreeButton.performClick()
        assertTrue(next(updated) is TopPageActivity)

        closeAll()
        assertTrue(launch(app) is TopPageActivity)
    }
}
