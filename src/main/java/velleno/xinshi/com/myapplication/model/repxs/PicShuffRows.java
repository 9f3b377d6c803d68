/*
 * Wraps the rows array into PicShuf entries; it is null when the key is absent.
 */
package velleno.xinshi.com.myapplication.model.repxs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PicShuffRows {

    @JsonProperty
    public List<PicShuf> rows;







}
