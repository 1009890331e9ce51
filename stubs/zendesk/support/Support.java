// Stand-in for the Zendesk Support SDK's Support: the help-centre locale the app sets has no help
// centre to reach here, so it is not kept.
package zendesk.support;

import java.util.Locale;

public enum Support {
    INSTANCE;

    public void setHelpCenterLocaleOverride(Locale locale) {
    }
}
