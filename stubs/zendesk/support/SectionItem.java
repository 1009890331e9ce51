// Stand-in for the Zendesk Support SDK's SectionItem (only named as a type by zendesk/support/guide).
package zendesk.support;

public class SectionItem {
}
