/*
 * Remote settings for the rate-app dialog, read through the Jackson-annotated getters from keys
 * such as "should_show" and "show_time". Keys the class does not know are ignored.
 * AppUtils.showRateDialog reads it.
 */
package torrevel.com.newprojectminting.c;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RateAppConfig {
    String title;
    String message;
    String packageName;
    /**
     * Compared case-insensitively to "Yes"; any other value or an empty one means the dialog is
     * not shown.
     */
    String shouldShow;
    /**
     * A delay in seconds; AppUtils uses 20 when this is zero or negative.
     */
    int showTime;
    String shareUrl;

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("package")
    public String getPackageName() {
        return packageName;
    }

    @JsonProperty("should_show")
    public String getShouldShow() {
        return shouldShow;
    }

    @JsonProperty("show_time")
    public int getShowTime() {
        return showTime;
    }


    @JsonProperty("branch_share_url")
    public String getShareUrl() {
        return shareUrl;
    }
}
