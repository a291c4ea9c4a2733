package version

import app.content.ContentVersion

/** The service controller's name for the stored app / profile / content versions. */
typealias VersionInfo = ContentVersion
