/*
 * Models one device or detection status record. DeviceStatusRows holds a list of these, and
 * ResultDeviceStatusList wraps that list with code and msg. Jackson fills the public fields by key
 * name and skips unknown keys.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceStatus {
    /**
     * id is a primitive int, so an absent key leaves 0, which cannot be told apart from a real id
     * of zero.
     */
    @JsonProperty
    public int id;
    @JsonProperty
    public String createUser;
    @JsonProperty
    public String createTime;
    @JsonProperty
    public String detectionType;
    @JsonProperty
    public String detectionResult;
    /**
     * The time fields are kept as raw strings, so no date parsing happens here and their format is
     * whatever the JSON holds.
     */
    @JsonProperty
    public String collectTime;
    @JsonProperty
    public String entrustMainUnit;
    @JsonProperty
    public String entrustMainId;
    @JsonProperty
    public String sampleTime;
    @JsonProperty
    public String equipmentStatus;
    @JsonProperty
    public String equipmentId;
    @JsonProperty
    public String equipmentType;
    @JsonProperty
    public String productionUnits;
    @JsonProperty
    public String specifications;
    @JsonProperty
    public int R;


}
