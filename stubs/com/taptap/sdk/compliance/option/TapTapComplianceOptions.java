/* Stand-in for the TapTap SDK (com.taptap.sdk.compliance.option.TapTapComplianceOptions). */
package com.taptap.sdk.compliance.option;

public class TapTapComplianceOptions {
    public final boolean showSwitchAccount;
    public final boolean useAgeRange;

    public TapTapComplianceOptions(boolean showSwitchAccount, boolean useAgeRange) {
        this.showSwitchAccount = showSwitchAccount;
        this.useAgeRange = useAgeRange;
    }
}
