// Stand-in for the outside sign-in and payment SDK's application class, which no registry serves:
// a plain android.app.Application, so that the app's own Application can run.
package com.quicksdk;

public class QuickSdkApplication extends android.app.Application {
}
