/*
 * Stand-in for the hosted Crashlytics SDK, which no reachable registry serves. It holds only what
 * FabricDestination calls: its Answers (null when Answers is not enabled) and its core.
 */
package com.crashlytics.android

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.core.CrashlyticsCore

class Crashlytics(val answers: Answers?) {

    val core = CrashlyticsCore()
}
