/*
 * Gson target for the response's top-level "data" array, which stays null when that key is absent.
 */
package api;

import java.util.List;

/**
 * The ad-configuration response: {"data": [AdData, ...]}.
 */
public class AdResponse {

    private List<AdData> data;

    public List<AdData> getData() {
        return data;
    }
}
