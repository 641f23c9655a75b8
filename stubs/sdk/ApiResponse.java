package sdk;

import org.json.JSONObject;

// Stand-in for the Facebook SDK's API response: either an error or a JSON body.
public class ApiResponse {
    public ApiError error;
    public JSONObject jsonObject;
}
