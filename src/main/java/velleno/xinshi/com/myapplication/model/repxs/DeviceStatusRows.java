/*
 * Wraps the rows array of the device-status response into DeviceStatus objects; it is null when
 * the key is absent.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceStatusRows {
    @JsonProperty
    public List<DeviceStatus> rows;

}
