// Stands in for the NIM SDK's internal analytics record interface (com.netease.nimlib.analyze.a.a,
// named a_2 here because the package com.netease.nimlib.analyze.a.a takes that name).
package com.netease.nimlib.analyze.a;

import org.json.JSONObject;

public interface a_2 {
    JSONObject a();
}
