/*
 * Maps a mailGroup XML element whose mail children sit directly inside it, with no wrapper; the
 * list is optional, so with no mail children it can stay null.
 */
package github.hoanv810.bm_library.data.pojo;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "mailGroup")
public class MailGroupResponse {

    @ElementList(entry = "mail", inline = true, required = false)
    List<MailResponse> mailList;

    public List<MailResponse> getMailList() {
        return mailList;
    }

    public void setMailList(List<MailResponse> mailList) {
        this.mailList = mailList;
    }
}
