/*
 * Stores per-view state for first-time feature guides in SharedPreferences, as one JSON map from
 * ViewPositionBean to ViewPositionState under a single key. createPositionBean builds the keys,
 * saveState rewrites the whole map, and loadState reads it back. Both must use the same store name
 * and key, and lookups depend on how ViewPositionBean defines equality.
 */
package com.quatevio.xiaoxin.commonlibrary.factory.persistence;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPositionBean;
import com.quatevio.xiaoxin.commonlibrary.factory.data.bean.ViewPositionState;
import com.quatevio.xiaoxin.commonlibrary.utils.EmptyUtil;
import com.quatevio.xiaoxin.commonlibrary.utils.blankj.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能引导中的首次展示 功能类
 */
public class FunctionViewer {

    public static ViewPositionBean createPositionBean(@NonNull String category,
                                                      @Nullable String label,
                                                      @NonNull String detail) {
        // Position defaults to 0 when the caller gives none.
        return createPositionBean(category, label, detail, 0);
    }

    public static ViewPositionBean createPositionBean(@NonNull String category,
                                                      @Nullable String label,
                                                      @NonNull String detail,
                                                      int position) {
        ViewPositionBean.Builder builder = new ViewPositionBean.Builder();
        builder.withCategory(category);
        builder.withLabel(label);
        builder.withDetail(detail);
        builder.withPosition(position);
        return builder.build();
    }

    /**
     * 保存状态数据
     *
     * @param bean  实体类
     * @param state 状态类
     */
    public static void saveState(@NonNull ViewPositionBean bean,
                                 @NonNull ViewPositionState state) {
        SPUtil spUtil = SPUtil.getInstance("XX_FUNCTION_REMIND");
        String mapJson = spUtil.getString("KEY_NEW_FUNCTION_REMIND_MAP");
        Map<ViewPositionBean, ViewPositionState> map = null;
        // An absent or empty string means nothing has been saved yet, so a fresh empty map is used
        // instead.
        if (EmptyUtil.isNotEmpty(mapJson)) {
            // fastjson needs the TypeReference to rebuild bean keys and state values rather than
            // plain JSON objects.
            map = JSON.parseObject(mapJson, new TypeReference<Map<ViewPositionBean, ViewPositionState>>() {
            });
        } else {
            map = new HashMap<>();
        }
        // An equal bean already in the map has its state replaced, so each view keeps one entry.
        map.put(bean, state);
        mapJson = JSON.toJSONString(map);
        // 更新 json 字符串
        SPUtil.getInstance("XX_FUNCTION_REMIND").put("KEY_NEW_FUNCTION_REMIND_MAP", mapJson);
    }

    @CheckResult
    @Nullable
    public static ViewPositionState loadState(@NonNull ViewPositionBean bean) {
        SPUtil spUtil = SPUtil.getInstance("XX_FUNCTION_REMIND");
        String mapJson = spUtil.getString("KEY_NEW_FUNCTION_REMIND_MAP");
        Map<ViewPositionBean, ViewPositionState> map = null;
        if (EmptyUtil.isNotEmpty(mapJson)) {
            map = JSON.parseObject(mapJson, new TypeReference<Map<ViewPositionBean, ViewPositionState>>() {
            });
        } else {
            map = new HashMap<>();
        }
        if (map.containsKey(bean)) {
            return map.get(bean);
        } else {
            // A bean never saved reads as a new state built with true, and nothing is stored, so
            // repeated calls return that default until saveState is called.
            return new ViewPositionState(true);
        }
    }
}
