/*
 * Serializable user identity with id, login name and optional password, ordered by login name and
 * then id. Equality and hashing use id and login name together. The password takes no part in them
 * or in toString.
 */
package fip.customers.common;

import com.calravik.common.lang.CompareChain;
import com.google.common.base.Preconditions;

import java.io.Serializable;

public class User
        implements Serializable, IUser, Comparable<User> {
    private static final long serialVersionUID = -2018975360364036169L;

    private final long userId;
    private final String loginName;
    private String password;

    /**
     * The password is left null with this constructor, so getPassword returns null.
     */
    public User(long userId, String loginName) {
        this.userId = userId;
        // A null login name fails here, which keeps equals, hashCode and compareTo free of null
        // checks on it.
        this.loginName = Preconditions.checkNotNull(loginName);
    }

    public User(long userId, String loginName, String password) {
        this(userId, loginName);
        this.password = password;
    }

    @Override
    public int compareTo(User user) {
        // The login-name comparison is chained with the id comparison, so users sort by name, with
        // ids deciding between equal names.
        return CompareChain.compare(getLoginName(), user.getLoginName())
                .compare(getId(), user.getId())
                .result();
    }

    @Override
    public long getId() {
        return userId;
    }

    @Override
    public String getLoginName() {
        return loginName;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        return userId == user.userId &&
                loginName.equals(user.loginName);

    }

    @Override
    public int hashCode() {
        // The 64-bit id is folded into an int by XORing its high and low halves. For example, id 5
        // gives 5, and the next line then adds 31 times that to the login name's hash.
        int result = (int) (userId ^ (userId >>> 32));
        result = 31 * result + loginName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The password is never printed.
        return "User(" +
                "id => " + userId +
                ", loginName => " + loginName +
                ')';
    }
}
