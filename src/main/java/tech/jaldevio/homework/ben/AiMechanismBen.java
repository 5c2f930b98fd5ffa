/*
 * Holds a list of institution cards and a show flag. Each card carries contact strings, a nested
 * QR code and a list of image strings. Only the card's name has a setter; every other value is
 * read through a getter and stays null until something fills the field.
 */
package tech.jaldevio.homework.ben;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of aiMechanismClassCheck: the institutions and whether the platform page shows.
 */
public class AiMechanismBen {
    private List<Mechanism> list;
    /**
     * Kept as a string, so any test of it is a string comparison left to the caller.
     */
    private String show_app;

    public List<Mechanism> getList() {
        return list;
    }

    public String getShow_app() {
        return show_app;
    }

    /**
     * One institution's card; an Intent carries it, so it is Serializable.
     */
    public static class Mechanism implements Serializable {
        private String institution_name;
        private String logo;
        private String wechat;
        private String phone;
        private String address;
        /**
         * Qrcode implements Serializable too, because serializing a card also writes this field,
         * and a non-serializable object here would throw NotSerializableException.
         */
        private Qrcode qrcode;
        private String background;
        private String slogan;
        /**
         * Serializing a card also writes this list object, so it must be a serializable list such
         * as ArrayList.
         */
        private List<String> image;

        public String getInstitution_name() {
            return institution_name;
        }

        public void setInstitution_name(String institution_name) {
            this.institution_name = institution_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getWechat() {
            return wechat;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public Qrcode getQrcode() {
            return qrcode;
        }

        public String getBackground() {
            return background;
        }

        public String getSlogan() {
            return slogan;
        }

        public List<String> getImage() {
            return image;
        }

        public static class Qrcode implements Serializable {
            private String src;
            private String name;

            public String getSrc() {
                return src;
            }

            public String getName() {
                return name;
            }
        }
    }
}
