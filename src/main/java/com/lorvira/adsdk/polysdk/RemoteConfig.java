/*
 * Holds ad unit keys, interstitial limits and feature switches as public static fields that
 * configuration overwrites by field name. initData copies typed items from ConfigLoader's map and
 * is called by InitManager.initData right after the map is loaded; updateAdData applies a plain
 * name-to-text map. Both assign only String, int and boolean fields.
 */
package com.lorvira.adsdk.polysdk;

import androidx.annotation.Keep;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

import lorvira.ConfigLoader;
import lorvira.DebugFlags;
import lorvira.RemoteConfigItem;

@Keep
public class RemoteConfig {
    public static final String tag = "RemoteConfig";

    /**
     * Checks each key against every declared field, so the cost is keys times fields. One try
     * surrounds the whole loop, so the first failing value, such as "abc" for an int field, stops
     * every key after it, and which keys came first depends on the map's iteration order.
     */
    public static void updateAdData(Map<String, String> adConfig) {
        try{
            Field[] fields = RemoteConfig.class.getDeclaredFields();
            Iterator it = adConfig.keySet().iterator();

            // 遍历工具类中的所有字段，并过滤出需要赋值的字段
            while (it.hasNext()) {
                String temKey = (String) it.next();
                for (Field field : fields) {
                    // 判断是否需要赋值的字段
                    if (field.getName().equals(temKey)) {
                        // 将字符串转换为对应字段的类型并赋值
                        if (field.getType().equals(String.class)) {
                            field.set(RemoteConfig.class, adConfig.get(temKey));
                        } else if (field.getType().equals(int.class)) {
                            field.setInt(RemoteConfig.class, Integer.parseInt(adConfig.get(temKey)));
                        } else if (field.getType().equals(boolean.class)) {
                            if (adConfig.get(temKey).equals("true")) {
                                field.set(RemoteConfig.class, true);
                            }
                            if (adConfig.get(temKey).equals("false")) {
                                field.set(RemoteConfig.class, false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static String NAK = "";
    public static String NK = "";
    public static String IVK = "";
    public static String BK = "";
    public static String RVK = "";
    public static String NKS = "";
    public static String IMK = "";
    public static String IMKS = "";
    public static String SK = "";
    public static String BSK = "" ;
    public static int LAUNCH_FREE_INTER = 0;
    public static int DAILY_FREE_INTER = 0;
    public static int NOVICE_FREE_INTER = 0;

    public static int INTER_AD_GAP = Integer.MAX_VALUE;
    public static int EX_REWARD_COOL_DOWN = 180000; //3分钟


    public static int INTERIMAGAE_COUNT_DOWN = Integer.MAX_VALUE;


    public static boolean NEED_PERMANENT_PRIVACY = false;
    public static boolean CRAZY_NETWORK_CHECKER = false;


    /**
     * Walks the declared fields rather than the map's keys, so config keys with no field here are
     * ignored without an exception. Items typed "float" match no branch. As in updateAdData, one
     * exception ends the pass for all remaining fields.
     */
    public static void initData() {
        Map<String,RemoteConfigItem> data = ConfigLoader.getConfigMap();
        try{
            Field[] fields = RemoteConfig.class.getDeclaredFields();
            for (Field field : fields){
                if(data.containsKey(field.getName())){
                    RemoteConfigItem temp = data.get(field.getName());
                    if(temp.type.equals("int")){
                        field.setInt(RemoteConfig.class,Integer.parseInt(temp.value));
                    }

                    if(temp.type.equals("String")){
                        field.set(RemoteConfig.class,temp.value);
                    }

                    if(temp.type.equals("boolean")){
                        if(temp.value.equals("true")){
                            field.set(RemoteConfig.class,true);
                        }
                        if(temp.value.equals("false")){
                            field.set(RemoteConfig.class,false);
                        }
                    }

                    DebugFlags.log(temp.toString());
                    // Reads the field back after assignment, so the log shows whether the item
                    // actually took effect.
                    DebugFlags.log(field.getName() + "|" + field.get(RemoteConfig.class));
                }



            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
