/*
 * Envelope pairing DeviceStatusRows under obj with code and msg.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultDeviceStatusList {
    @JsonProperty
    public DeviceStatusRows obj;
    @JsonProperty
    public String code;
    @JsonProperty
    int total;
    @JsonProperty
    public String msg;
}
