/*
 * Holds a result string and a nested data object with three string fields. Unlike the other beans
 * here it is not Serializable, and only the nested class has accessors.
 */
package com.belralia.syritia.bean;

public class PPTVSource {

    public String result;
    public PPTVSourceData data;

    /**
     * A non-static inner class, so an instance needs an enclosing PPTVSource to be created.
     */
    public class PPTVSourceData{

        public String ft0_480;
        public String ft1_720;
        public String ft2_1280;

        public String getFt0_480() {
            return ft0_480;
        }

        public void setFt0_480(String ft0_480) {
            this.ft0_480 = ft0_480;
        }

        public String getFt1_720() {
            return ft1_720;
        }

        public void setFt1_720(String ft1_720) {
            this.ft1_720 = ft1_720;
        }

        public String getFt2_1280() {
            return ft2_1280;
        }

        public void setFt2_1280(String ft2_1280) {
            this.ft2_1280 = ft2_1280;
        }
    }
}
