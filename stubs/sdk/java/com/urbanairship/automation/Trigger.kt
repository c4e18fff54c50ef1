// Stand-in for the push SDK's automation trigger (Airship is not on Maven Central): a trigger
// type, the goal that fires it and an optional predicate.
package com.urbanairship.automation

class Trigger(val type: Int, val goal: Double, val predicate: Any?)
