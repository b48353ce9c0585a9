// Part of the backend replacement: an account, shared by all areas.
package backend;

import java.util.Date;

public class Member {
    public long id;
    public String phone, password, nickname, icon, inviteCode;
    public Long inviterId;
    public int memberLevel;         // 0 = ordinary, >0 VIP level
    public Date createTime;
    public double money, coin, bean; // balances (yuan / coins / beans)
    // identity (member/detail)
    public int isAuth, isPartner;   // 1 = real-name done / partner
    public String realName, cardNo;
    public Date vipStartTime, vipEndTime, partnerEndTime;
    public boolean certPaid;        // the real-name verification fee is paid (member/cert/apply answers isPay=1)
}
