// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served on Maven Central):
// the OpenChat creation screen, as a plain activity; only what the project calls.
package com.linecorp.linesdk.openchat.ui

import androidx.appcompat.app.AppCompatActivity

open class CreateOpenChatActivity : AppCompatActivity()
