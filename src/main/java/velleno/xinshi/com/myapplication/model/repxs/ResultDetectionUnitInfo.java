/*
 * Envelope that holds a single DetectionUnitInfo under obj rather than a rows list, together with
 * the code, msg and tag strings.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultDetectionUnitInfo {
    @JsonProperty
    public String code;
    @JsonProperty
    public String msg;
    @JsonProperty
    public DetectionUnitInfo obj;
    @JsonProperty
    public String tag;


}
