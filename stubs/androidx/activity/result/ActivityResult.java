// Compile-only stand-in for androidx.activity (an AAR): the activity-result types the code names.
package androidx.activity.result;

public class ActivityResult {
}
