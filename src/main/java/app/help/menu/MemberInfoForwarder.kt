/*
 * Pushes each MemberInformationSpec it receives into the view model's memberInfoRelay, replacing
 * its latest value.
 */
package app.help.menu

import member.MemberInformationSpec

class MemberInfoForwarder(private val viewModel: HelpListViewModel) : Function1<MemberInformationSpec, Unit> {
    override fun invoke(spec: MemberInformationSpec) {
        viewModel.memberInfoRelay.accept(spec)
    }
}
