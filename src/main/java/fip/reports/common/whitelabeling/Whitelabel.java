/*
 * Serializable record of a whitelabel's identity and contact details, with optional logo and title
 * bytes. Name, site, email and phone must be non-null at construction, while either byte array may
 * be null. The arrays are stored and returned as the same objects, so every holder shares them.
 */
package fip.reports.common.whitelabeling;

import java.io.Serializable;
import java.util.Objects;

import javax.annotation.Nullable;

public class Whitelabel implements Serializable{
    private static final long serialVersionUID = 1L;

    private final long whitelabelId;
    private final long organizationType;
    private final String name;
    private final String site;
    private final String email;
    private final String phone;
    private final byte[] logo;
    private final byte[] title;

    public Whitelabel(long whitelabelId, long organizationType, String name, String site,
                      String email, String phone, @Nullable byte[] logo, @Nullable byte[] title) {
        this.whitelabelId = whitelabelId;
        this.organizationType = organizationType;
        this.name = Objects.requireNonNull(name, "name can't be null");
        this.site = Objects.requireNonNull(site, "site can't be null");
        this.email = Objects.requireNonNull(email, "email can't be null");
        this.phone = Objects.requireNonNull(phone, "phone can't be null");
        // The array is kept by reference, not cloned, so later writes by the caller show through
        // here.
        this.logo = logo;
        this.title = title;
    }

    public long getWhitelabelId() {
        return whitelabelId;
    }

    public long getOrganizationType() {
        return organizationType;
    }

    public String getName() {
        return name;
    }

    public String getSite() {
        return site;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public @Nullable byte[] getLogo() {
        return logo;
    }

    public @Nullable byte[] getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Logo and title are left out so that binary data never enters the string.
        // organizationType is quoted even though it is numeric.
        return "Whitelabel{" +
                "whitelabelId=" + whitelabelId +
                ", organizationType='" + organizationType + '\'' +
                ", name='" + name + '\'' +
                ", site='" + site + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
