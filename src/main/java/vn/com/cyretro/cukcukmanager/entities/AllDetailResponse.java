/*
 * A container that pairs a list of detail rows with a list of members, both passed in and out
 * through plain accessors. Neither list is created here, so either getter returns null until its
 * setter is called or a deserializer fills it.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class AllDetailResponse {
    private List<ResponseGetDetailInAudit> InAuditDetail;
    private List<Member> InAuditMember;

    public List<ResponseGetDetailInAudit> getInAuditDetail() {
        return InAuditDetail;
    }

    public List<Member> getInAuditMember() {
        return InAuditMember;
    }

    public void setInAuditDetail(List<ResponseGetDetailInAudit> InAuditDetail) {
        this.InAuditDetail = InAuditDetail;
    }

    public void setInAuditMember(List<Member> InAuditMember) {
        this.InAuditMember = InAuditMember;
    }
}
