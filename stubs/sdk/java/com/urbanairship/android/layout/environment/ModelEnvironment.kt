// Stand-in for the push SDK's (Airship, not on Maven Central) in-app layout library: the
// environment the layout's models are made in. Nothing of it is read by the app's models.
package com.urbanairship.android.layout.environment

class ModelEnvironment
