/*
 * Wrapper for a template list: rows holds the MaterExper entries and stays null when the JSON has
 * no rows key.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TempInfoRows {

    @JsonProperty
    public List<MaterExper> rows;

}
