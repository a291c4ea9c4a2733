package agreement

/**
 * The fragment the terms page's agree button adds without a container once the terms are agreed:
 * the Google sign-in, which posts the account to the page's sign-in view model.
 */
typealias AgreeTermErrorDialogFragment = login.GoogleLoginTransparentFragment
