/*
 * Wraps the rows array into Materal entries; it is null when the key is absent.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MateralRows {

    @JsonProperty
    public List<Materal> rows;





}
