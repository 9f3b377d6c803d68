/*
 * Wraps the rows array of a JSON response into a list of CustomTemp entries; the list stays null
 * when the key is absent.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomTempRows {

    @JsonProperty
    public List<CustomTemp> rows;

}
