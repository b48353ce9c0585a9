package com.dradero.xfm.activity.address.bean;

import java.util.List;

import lombok.Data;

/**
 * Province of the bundled region data, with its cities and their districts.
 */
@Data
public class Region {

    private String id;
    private String value;
    private List<Children> children;

    /**
     * City.
     */
    @Data
    public static class Children {

        private String id;
        private String value;
        private List<ChildClass> children;

        /**
         * District.
         */
        @Data
        public static class ChildClass {

            private String id;
            private String value;
        }
    }
}
