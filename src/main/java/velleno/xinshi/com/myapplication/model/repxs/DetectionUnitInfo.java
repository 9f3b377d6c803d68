/*
 * Holds the single detection-unit profile that ResultDetectionUnitInfo carries under obj, read
 * field by field from JSON with unknown keys ignored.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DetectionUnitInfo {
    @JsonProperty
    public String enterpriseName;
    @JsonProperty
    public String enterpriseContact;
    @JsonProperty
    public String enterpriseQualifica;
    @JsonProperty
    public String enterpriseAddress;
    @JsonProperty
    public String enterpriseIntro;
    public String publishName;
    @JsonProperty
    public String publishTime;
    /**
     * picId is a primitive int, so an absent key leaves 0.
     */
    @JsonProperty
    public int picId;





}
