/*
 * Envelope for a news list: NewRows under obj, plus code, msg, an int total that is 0 when absent,
 * and tag.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultNewsList {
    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public NewRows obj;
    @JsonProperty
    public int total;
    @JsonProperty
    public String tag;
}
