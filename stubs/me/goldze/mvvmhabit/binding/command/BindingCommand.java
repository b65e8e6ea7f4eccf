// Stand-in for MVVMHabit's BindingCommand (me.goldze.mvvmhabit.binding.command): a command a layout
// binds to a view event; executing it runs its action.
package me.goldze.mvvmhabit.binding.command;

public class BindingCommand {
    private final BindingAction execute;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public void execute() {
        if (execute != null) {
            execute.call();
        }
    }
}
