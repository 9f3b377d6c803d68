/*
 * Envelope that puts DistributionRows under obj, which carries its own total, next to the code,
 * tag and msg strings.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultDistributionList {
    @JsonProperty
    public DistributionRows obj;
    @JsonProperty
    public String code;
    @JsonProperty
    public String tag;
   @JsonProperty
    public String msg;
}
