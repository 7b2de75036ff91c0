// Compile-only stand-in for androidx.browser (an AAR): only the members the code names.
package androidx.browser.customtabs;

public class CustomTabsSession {
}
