/*
 * Turns a region id into a display string by walking a three-level Region tree held in a static
 * list. Level one is matched on the id's first two characters, level two on its first four, and
 * level three on the whole id. The names found are joined in that order, and any level with no
 * match adds an empty string.
 */
package com.dradero.xfm.activity.address;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dradero.xfm.activity.address.bean.Region;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddressUtil {
    /**
     * Private and only read by getRegionData, so the result reflects whatever the list holds at
     * call time.
     */
    private static List<Region> regionList = new ArrayList<>();

    public static String getRegionData(Context context,String s_a_id){
        String s_sheng = "";
        String s_shi = "";
        String s_qu = "";
        try{
            if(regionList==null||regionList.size() == 0){
                Type type = new TypeToken<List<Region>>(){}.getType();
            }
            if(!TextUtils.isEmpty(s_a_id)){
                // For "310105" this gives "31" and then "3101" for the second level; an id shorter
                // than four characters throws, and the empty catch returns whatever was collected
                // so far.
                String s_id = s_a_id.substring(0,2);
                for(int i = 0; i < regionList.size(); i++){
                    Region rg = regionList.get(i);
                    // The outer two loops never break on a match, so when several entries share a
                    // prefix the last matching one wins.
                    if(rg.getId().startsWith(s_id)){
                        s_sheng = rg.getValue();
                        List<Region.Children> list_c = rg.getChildren();
                        String ss_id = s_a_id.substring(0,4);
                        for(int j = 0; j < list_c.size(); j++){
                            Region.Children r_c = list_c.get(j);
                            if(r_c.getId().startsWith(ss_id)||r_c.getId().startsWith("3101")&&TextUtils.equals("3102",ss_id)){
                                s_shi = r_c.getValue();
                                List<Region.Children.ChildClass> list_s = r_c.getChildren();
                                for(int k = 0; k < list_s.size(); k++){
                                    Region.Children.ChildClass r_c_c = list_s.get(k);
                                    if(r_c_c.getId().equals(s_a_id)){
                                        s_qu = r_c_c.getValue();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        return s_sheng+s_shi+s_qu;

    }
}
