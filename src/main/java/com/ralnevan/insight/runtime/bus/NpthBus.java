/*
 * Builds crash-report entities through a lazily created process-wide singleton. getInstance
 * creates the bus from the context held by NpthCore, and the bus passes its one BusConfig and
 * DataStore2 to every crash handler it makes. getHandler creates one handler per crash type on
 * first use and caches it. createEntity and updateEntity route to that handler's assembleEntity,
 * and buildReport merges finished entities into one payload under a freshly built header.
 */
package com.ralnevan.insight.runtime.bus;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnevan.insight.CrashType;
import com.ralnevan.insight.Logger2;
import com.ralnevan.insight.NpthCore;
import com.ralnevan.insight.entity.Entity2;
import com.ralnevan.insight.entity.Header;
import com.ralnevan.insight.runtime.ErrorLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public final class NpthBus {
    private BusConfig busConfig;
    private DataStore2 dataStore;
    private Context context;
    private Map<CrashType, CrashHandler> crashHandlers = new HashMap<>();

    @SuppressLint("StaticFieldLeak")
    private volatile static NpthBus instance;

    private NpthBus(@NonNull Context context) {
        this.context = context;
        // If either call throws, the error is logged and the field stays null, but the bus is
        // still built and those nulls are later passed to every handler.
        try {
            busConfig = BusConfig.getInstance();
            dataStore = new DataStore2(this.context);
        } catch (Throwable throwable) {
            Logger2.getInstance();
            ErrorLogger.logError(throwable, "NPTH_CATCH");
        }
    }

    /**
     * Throws IllegalArgumentException until NpthCore has a context; once the bus exists, later
     * calls return it without reading the context again.
     */
    public static synchronized NpthBus getInstance() {
        if (instance == null) {
            Context context = NpthCore.getContext();
            if (context == null) {
                throw new IllegalArgumentException("NpthBus not init");
            }
            instance = new NpthBus(context);
        }
        return instance;
    }

    // Handlers are created lazily and cached per crash type.
    @Nullable
    private synchronized CrashHandler getHandler(CrashType crashType) {
        CrashHandler crashHandler = crashHandlers.get(crashType);
        if (crashHandler != null) {
            return crashHandler;
        }
        switch (crashType) {
            case JAVA:
                crashHandler = new JavaCrashHandler(context, busConfig, dataStore);
                break;
            case LAUNCH:
                crashHandler = new LaunchCrashHandler(context, busConfig, dataStore);
                break;
            case NATIVE:
                crashHandler = new NativeCrashHandler(context, busConfig, dataStore);
                break;
            case ANR:
                crashHandler = new AnrCrashHandler(context, busConfig, dataStore);
                break;
            case DART:
                crashHandler = new DartCrashHandler(context, busConfig, dataStore);
                break;
            case CUSTOM_JAVA:
                crashHandler = new CustomJavaCrashHandler(context, busConfig, dataStore);
                break;
            case BLOCK:
                crashHandler = new BlockCrashHandler(context, busConfig, dataStore);
                break;
            case ENSURE:
                crashHandler = new EnsureCrashHandler(context, busConfig, dataStore);
                break;
            // Any crash type not listed yields null, and because null is never cached the switch
            // runs again on each later call for that type.
            default:
                break;
        }
        if (crashHandler != null) {
            crashHandlers.put(crashType, crashHandler);
        }
        return crashHandler;
    }

    public final Entity2 createEntity(CrashType crashType, @Nullable CrashHandler.EntityCallback entityCallback) {
        if (crashType == null) return null;
        CrashHandler handler = getHandler(crashType);
        if (handler != null) {
            // No existing entity is passed, the caller's callback is, and the flag is true;
            // updateEntity uses the opposite combination.
            return handler.assembleEntity(null, entityCallback, true);
        }
        return null;
    }

    public final Entity2 updateEntity(CrashType crashType, Entity2 entity) {
        // Unlike createEntity, a null type or a missing handler hands back the caller's entity
        // unchanged rather than null.
        if (crashType == null) return entity;
        CrashHandler handler = getHandler(crashType);
        if (handler != null) {
            return handler.assembleEntity(entity, null, false);
        }
        return entity;
    }

    public final Entity2 buildReport(List<Entity2> list, JSONArray allData) {
        // An empty list gives null, so no report is ever built with an empty data array.
        if(list.isEmpty()) return null;
        Entity2 finalEntity = new Entity2();
        JSONArray dataArray = new JSONArray();
        for (Entity2 entity : list) {
            // Entities are serialized in list order, so three entities become a three-element data
            // array, while allData is attached as given.
            dataArray.put(entity.toJson());
        }
        finalEntity.put("data", dataArray);
        finalEntity.put("all_data", allData);
        Header header = Header.create(context);
        // The header is rebuilt from the context on each call.
        Header.addCommonParams(header);
        header.addRuntimeParams();
        header.addVersionParams();
        header.addDeviceParams();
        Header.addExtraParams(header);
        finalEntity.setHeader(header);
        return finalEntity;
    }
}
