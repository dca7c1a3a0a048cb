// Stand-in for the Analysys analytics SDK (com.analysys), which no registry serves: records nothing.
package com.analysys;

import android.webkit.WebView;

public class AnalysysAgent {
    /** Bridges a page's statistics to the SDK; nothing is recorded. */
    public static void setAnalysysAgentHybrid(WebView webView) {
    }

    public static void resetAnalysysAgentHybrid(WebView webView) {
    }
}
