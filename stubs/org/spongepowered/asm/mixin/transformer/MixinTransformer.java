// Stand-in for Mixin's transformer: a small working replacement that applies the mixins of the configs it is given
// to their target classes as those load (ASM does the bytecode). It knows what this mod's mixins use: merged
// interfaces, fields, initialisers and methods, @Shadow, @Accessor, @Inject at HEAD/TAIL/RETURN, @Redirect and
// @ModifyArgs at INVOKE, @ModifyVariable at HEAD on an argument, and MixinExtras' @WrapMethod.
package org.spongepowered.asm.mixin.transformer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.LineNumberNode;

public final class MixinTransformer implements Opcodes {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";
    private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
    private static final String REDIRECT = "Lorg/spongepowered/asm/mixin/injection/Redirect;";
    private static final String MODIFY_ARGS = "Lorg/spongepowered/asm/mixin/injection/ModifyArgs;";
    private static final String MODIFY_VARIABLE = "Lorg/spongepowered/asm/mixin/injection/ModifyVariable;";
    private static final String WRAP_METHOD = "Lcom/llamalad7/mixinextras/injector/wrapmethod/WrapMethod;";
    private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
    private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";
    private static final String ARGS = "org/spongepowered/asm/mixin/injection/invoke/arg/Args";
    private static final String OPERATION = "com/llamalad7/mixinextras/injector/wrapoperation/Operation";

    /** A mixin class as read from its config, with the priority that orders it among a target's mixins. */
    private record Entry(String config, ClassNode node, int priority, int require) { }

    private final ClassLoader resources;
    private final Map<String, List<Entry>> byTarget = new ConcurrentHashMap<>();
    private final Set<String> listed = new LinkedHashSet<>();
    private final Set<String> applied = ConcurrentHashMap.newKeySet();
    private final Map<String, ClassReader> hierarchy = new ConcurrentHashMap<>();

    /** Reads the classes (mixins, targets and their supertypes) through {@code resources}. */
    public MixinTransformer(ClassLoader resources) {
        this.resources = resources;
    }

    /** Registers a mixin config: its {@code mixins} list always, its {@code client} list on the client. */
    public void addConfiguration(String config, boolean client) {
        JsonObject json;
        try (InputStream in = resources.getResourceAsStream(config)) {
            if (in == null) throw new IllegalStateException("Mixin config " + config + " was not found");
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String pkg = json.get("package").getAsString();
        int require = json.has("injectors") && json.getAsJsonObject("injectors").has("defaultRequire")
            ? json.getAsJsonObject("injectors").get("defaultRequire").getAsInt() : 0;
        List<JsonElement> names = new ArrayList<>();
        for (String list : client ? new String[] {"mixins", "client"} : new String[] {"mixins", "server"})
            if (json.has(list)) json.getAsJsonArray(list).forEach(names::add);
        for (JsonElement name : names) {
            ClassNode node = read((pkg + "." + name.getAsString()).replace('.', '/'), 0);
            AnnotationNode mixin = annotation(node.invisibleAnnotations, node.visibleAnnotations, MIXIN);
            if (mixin == null) throw new IllegalStateException(node.name + " in " + config + " is not annotated @Mixin");
            Entry entry = new Entry(config, node, value(mixin, "priority", 1000), require);
            List<String> targets = new ArrayList<>();
            for (Type type : this.<Type>values(mixin, "value")) targets.add(type.getInternalName());
            for (String target : this.<String>values(mixin, "targets")) targets.add(target.replace('.', '/'));
            for (String target : targets) {
                List<Entry> entries = byTarget.computeIfAbsent(target, t -> new ArrayList<>());
                entries.add(entry);
                entries.sort(Comparator.comparingInt(Entry::priority));
            }
            listed.add(node.name);
        }
    }

    /** The classes some listed mixin targets, by binary name. */
    public List<String> targets() {
        return byTarget.keySet().stream().map(t -> t.replace('/', '.')).sorted().toList();
    }

    /** How many mixins the configs list, and how many of them are applied to a loaded target so far. */
    public int listedCount() { return listed.size(); }
    public int appliedCount() { return applied.size(); }

    /** The class's bytes with its mixins applied; unchanged when no mixin targets it. */
    public byte[] transform(String name, byte[] bytes) {
        List<Entry> entries = byTarget.get(name.replace('.', '/'));
        if (entries == null) return bytes;
        ClassNode target = new ClassNode();
        new ClassReader(bytes).accept(target, 0);
        for (Entry entry : entries) {
            apply(entry, target);
            applied.add(entry.node().name);
        }
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected String getCommonSuperClass(String a, String b) {
                return commonSuperClass(a, b);
            }
        };
        target.accept(writer);
        return writer.toByteArray();
    }

    private void apply(Entry entry, ClassNode target) {
        ClassNode source = entry.node();
        Map<String, String> mapping = new HashMap<>();
        mapping.put(source.name, target.name);
        // A mixin method whose name and descriptor the target already has is renamed, so that both stay.
        for (MethodNode method : source.methods)
            if (!isShadow(method) && !method.name.startsWith("<") && find(target.methods, method.name, method.desc) != null)
                mapping.put(source.name + "." + method.name + method.desc, method.name + "$" + simpleName(source.name));
        // Because of this renaming, a mixin method never replaces a target method here, whereas in
        // Mixin a plain mixin method with the target's name and descriptor overwrites the target's
        // own.
        ClassNode mixin = new ClassNode();
        source.accept(new ClassRemapper(mixin, new SimpleRemapper(mapping)));
        String where = "mixin " + source.name.replace('/', '.') + " (" + entry.config() + ") on " + target.name.replace('/', '.');

        List<String> interfaces = (source.access & ACC_INTERFACE) != 0 ? List.of(source.name) : mixin.interfaces;
        for (String type : interfaces) if (!target.interfaces.contains(type)) target.interfaces.add(type);
        for (FieldNode field : mixin.fields) {
            if (annotation(field.invisibleAnnotations, field.visibleAnnotations, SHADOW) != null) {
                if (!hasMember(target.name, field.name, field.desc, true))
                    throw new IllegalStateException("@Shadow field " + field.name + " was not located in the target class, " + where);
                continue;
            }
            field.access &= ~ACC_FINAL;
            target.fields.add(field);
        }
        List<MethodNode> originals = new ArrayList<>(target.methods);
        for (MethodNode method : mixin.methods) {
            AnnotationNode accessor = annotation(method.invisibleAnnotations, method.visibleAnnotations, ACCESSOR);
            if (method.name.equals("<init>")) {
                mergeInitialisers(method, mixin.superName, target);
            } else if (isShadow(method)) {
                if (!hasMember(target.name, method.name, method.desc, false))
                    throw new IllegalStateException("@Shadow method " + method.name + " was not located in the target class, " + where);
            } else if (accessor != null) {
                // Only getters are built, each reading the instance field named by value; Mixin
                // also builds setters for a void one-argument accessor, handles static fields, and
                // derives the field name from a get, is or set method name when value is absent.
                target.methods.add(accessor(target, method, value(accessor, "value", "")));
            } else if ((method.access & ACC_ABSTRACT) == 0) {
                target.methods.add(method);
            }
        }
        for (MethodNode handler : mixin.methods) {
            for (String kind : new String[] {INJECT, REDIRECT, MODIFY_ARGS, MODIFY_VARIABLE, WRAP_METHOD}) {
                AnnotationNode annotation = annotation(handler.invisibleAnnotations, handler.visibleAnnotations, kind);
                if (annotation == null) continue;
                int count = 0;
                List<String> selectors = values(annotation, "method");
                for (MethodNode method : originals)
                    if ((method.access & (ACC_ABSTRACT | ACC_NATIVE)) == 0 && selected(selectors, method))
                        count += inject(kind, annotation, handler, target, method);
                if (count < value(annotation, "require", entry.require()))
                    throw new IllegalStateException("Critical injection failure: @" + kind.substring(kind.lastIndexOf('/') + 1, kind.length() - 1)
                        + " handler " + handler.name + " found no target in " + selectors + ", " + where);
            }
        }
    }

    private static boolean selected(List<String> selectors, MethodNode method) {
        // A selector is either a bare name, which matches every overload, or a name followed by a
        // full descriptor; the wildcards and owner prefixes that Mixin's selectors allow are not
        // understood.
        for (String selector : selectors) {
            int paren = selector.indexOf('(');
            if (paren < 0 ? selector.equals(method.name)
                : selector.substring(0, paren).equals(method.name) && selector.substring(paren).equals(method.desc)) return true;
        }
        return false;
    }

    private int inject(String kind, AnnotationNode annotation, MethodNode handler, ClassNode target, MethodNode method) {
        Type[] handlerArgs = Type.getArgumentTypes(handler.desc);
        Type[] targetArgs = Type.getArgumentTypes(method.desc);
        boolean isStatic = (method.access & ACC_STATIC) != 0;
        switch (kind) {
            case INJECT -> {
                // Only the value of at is read, and any value other than HEAD or TAIL is handled
                // as RETURN; the target, ordinal, shift and slice that Mixin uses are ignored, as
                // are local captures.
                String at = value(this.<AnnotationNode>values(annotation, "at").get(0), "value", "");
                Type returns = Type.getReturnType(method.desc);
                boolean returnsValue = returns.getSort() != Type.VOID;
                String info = returnsValue ? CIR : CI;
                // A handler whose last argument is not the expected callback type, or whose other
                // arguments are not exactly the target's, simply finds no target here and fails
                // only through require, whereas Mixin reports a wrong handler signature as an
                // error.
                if (!handlerArgs[handlerArgs.length - 1].getInternalName().equals(info)) return 0;
                boolean withArgs = handlerArgs.length > 1;
                if (withArgs && !prefix(handlerArgs, targetArgs)) return 0;
                boolean cancellable = value(annotation, "cancellable", false);
                List<AbstractInsnNode> points = new ArrayList<>();
                if (at.equals("HEAD")) points.add(method.instructions.getFirst());
                else for (AbstractInsnNode insn : method.instructions)
                    if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN) points.add(insn);
                if (at.equals("TAIL")) points = points.isEmpty() ? points : List.of(points.get(points.size() - 1));
                for (AbstractInsnNode point : points) {
                    InsnList code = new InsnList();
                    int ci = method.maxLocals++;
                    int value = -1;
                    boolean atReturn = !at.equals("HEAD");
                    if (atReturn && returnsValue) {
                        value = method.maxLocals;
                        method.maxLocals += returns.getSize();
                        code.add(new VarInsnNode(returns.getOpcode(ISTORE), value));
                    }
                    code.add(new TypeInsnNode(NEW, info));
                    code.add(new InsnNode(DUP));
                    code.add(new LdcInsnNode(method.name));
                    code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
                    if (returnsValue) {
                        if (value >= 0) {
                            code.add(new VarInsnNode(returns.getOpcode(ILOAD), value));
                            box(code, returns);
                        } else {
                            code.add(new InsnNode(ACONST_NULL));
                        }
                        code.add(new MethodInsnNode(INVOKESPECIAL, info, "<init>", "(Ljava/lang/String;ZLjava/lang/Object;)V"));
                    } else {
                        code.add(new MethodInsnNode(INVOKESPECIAL, info, "<init>", "(Ljava/lang/String;Z)V"));
                    }
                    code.add(new VarInsnNode(ASTORE, ci));
                    if ((handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
                    if (withArgs) loadArgs(code, method);
                    code.add(new VarInsnNode(ALOAD, ci));
                    code.add(call(target, handler));
                    if (atReturn && returnsValue) {
                        code.add(new VarInsnNode(ALOAD, ci));
                        code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;"));
                        unbox(code, returns);
                    } else if (!atReturn && cancellable) {
                        LabelNode go = new LabelNode();
                        code.add(new VarInsnNode(ALOAD, ci));
                        code.add(new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z"));
                        code.add(new JumpInsnNode(IFEQ, go));
                        if (returnsValue) {
                            code.add(new VarInsnNode(ALOAD, ci));
                            code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;"));
                            unbox(code, returns);
                        }
                        code.add(new InsnNode(returns.getOpcode(IRETURN)));
                        code.add(go);
                    }
                    method.instructions.insertBefore(point, code);
                }
                return points.size();
            }
            case REDIRECT, MODIFY_ARGS -> {
                // The at target must be in the full Lowner;name(descriptor) form; its ordinal and
                // slice are not read, so every matching call in the method is handled, where Mixin
                // can pick out a single one.
                String invoke = value(this.<AnnotationNode>values(annotation, "at").get(0), "target", "");
                int semicolon = invoke.indexOf(';');
                int paren = invoke.indexOf('(');
                String owner = invoke.substring(1, semicolon);
                String name = invoke.substring(semicolon + 1, paren);
                String desc = invoke.substring(paren);
                int count = 0;
                for (AbstractInsnNode insn : method.instructions.toArray()) {
                    if (!(insn instanceof MethodInsnNode call) || !call.owner.equals(owner) || !call.name.equals(name) || !call.desc.equals(desc)) continue;
                    Type[] callArgs = Type.getArgumentTypes(desc);
                    boolean receiver = call.getOpcode() != INVOKESTATIC;
                    int extra = handlerArgs.length - (kind == REDIRECT ? callArgs.length + (receiver ? 1 : 0) : 1);
                    InsnList code = new InsnList();
                    int[] slots = new int[callArgs.length];
                    for (int i = callArgs.length - 1; i >= 0; i--) {
                        slots[i] = method.maxLocals;
                        method.maxLocals += callArgs[i].getSize();
                        code.add(new VarInsnNode(callArgs[i].getOpcode(ISTORE), slots[i]));
                    }
                    if (kind == REDIRECT) {
                        int self = -1;
                        if (receiver) {
                            self = method.maxLocals++;
                            code.add(new VarInsnNode(ASTORE, self));
                        }
                        if ((handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
                        if (receiver) code.add(new VarInsnNode(ALOAD, self));
                        for (int i = 0; i < callArgs.length; i++) code.add(new VarInsnNode(callArgs[i].getOpcode(ILOAD), slots[i]));
                        loadArgs(code, method, extra);
                        code.add(call(target, handler));
                        method.instructions.insert(call, code);
                        method.instructions.remove(call);
                    } else {
                        int args = method.maxLocals++;
                        code.add(new TypeInsnNode(NEW, ARGS));
                        code.add(new InsnNode(DUP));
                        code.add(new LdcInsnNode(callArgs.length));
                        code.add(new TypeInsnNode(ANEWARRAY, "java/lang/Object"));
                        for (int i = 0; i < callArgs.length; i++) {
                            code.add(new InsnNode(DUP));
                            code.add(new LdcInsnNode(i));
                            code.add(new VarInsnNode(callArgs[i].getOpcode(ILOAD), slots[i]));
                            box(code, callArgs[i]);
                            code.add(new InsnNode(AASTORE));
                        }
                        code.add(new MethodInsnNode(INVOKESPECIAL, ARGS, "<init>", "([Ljava/lang/Object;)V"));
                        code.add(new VarInsnNode(ASTORE, args));
                        if ((handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
                        code.add(new VarInsnNode(ALOAD, args));
                        loadArgs(code, method, extra);
                        code.add(call(target, handler));
                        for (int i = 0; i < callArgs.length; i++) {
                            code.add(new VarInsnNode(ALOAD, args));
                            code.add(new LdcInsnNode(i));
                            code.add(new MethodInsnNode(INVOKEVIRTUAL, ARGS, "get", "(I)Ljava/lang/Object;"));
                            unbox(code, callArgs[i]);
                        }
                        method.instructions.insertBefore(call, code);
                    }
                    count++;
                }
                return count;
            }
            case MODIFY_VARIABLE -> {
                Type type = Type.getReturnType(handler.desc);
                // The at value is not read, so the argument is always replaced at the start of the
                // method. Only ordinal selects among arguments of the handler's type, while index,
                // name and local variables are not considered. An ambiguous match counts as no
                // target instead of the error Mixin raises.
                int ordinal = value(annotation, "ordinal", -1);
                int slot = isStatic ? 0 : 1;
                int found = -1;
                int seen = 0;
                for (Type arg : targetArgs) {
                    if (arg.equals(type) && (ordinal < 0 || seen++ == ordinal)) {
                        if (found >= 0) return 0;
                        found = slot;
                    }
                    slot += arg.getSize();
                }
                if (found < 0) return 0;
                InsnList code = new InsnList();
                if ((handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
                code.add(new VarInsnNode(type.getOpcode(ILOAD), found));
                code.add(call(target, handler));
                code.add(new VarInsnNode(type.getOpcode(ISTORE), found));
                method.instructions.insert(code);
                return 1;
            }
            default -> {
                // @WrapMethod: the original body moves to a private method that an Operation calls, and the
                // method itself calls the handler with the arguments and that Operation.
                Type returns = Type.getReturnType(method.desc);
                MethodNode wrapper = new MethodNode(method.access, method.name, method.desc, method.signature,
                    method.exceptions.toArray(new String[0]));
                method.name = method.name + "$wrapped$" + handler.name;
                method.access = method.access & ~(ACC_PUBLIC | ACC_PROTECTED) | ACC_PRIVATE;
                MethodNode bridge = new MethodNode(ACC_PRIVATE | ACC_STATIC | ACC_SYNTHETIC, method.name + "$operation",
                    isStatic ? "([Ljava/lang/Object;)Ljava/lang/Object;" : "(L" + target.name + ";[Ljava/lang/Object;)Ljava/lang/Object;", null, null);
                int array = isStatic ? 0 : 1;
                if (!isStatic) bridge.instructions.add(new VarInsnNode(ALOAD, 0));
                for (int i = 0; i < targetArgs.length; i++) {
                    bridge.instructions.add(new VarInsnNode(ALOAD, array));
                    bridge.instructions.add(new LdcInsnNode(i));
                    bridge.instructions.add(new InsnNode(AALOAD));
                    unbox(bridge.instructions, targetArgs[i]);
                }
                bridge.instructions.add(new MethodInsnNode(isStatic ? INVOKESTATIC : INVOKESPECIAL, target.name, method.name, method.desc));
                if (returns.getSort() == Type.VOID) bridge.instructions.add(new InsnNode(ACONST_NULL));
                else box(bridge.instructions, returns);
                bridge.instructions.add(new InsnNode(ARETURN));
                InsnList code = wrapper.instructions;
                if ((handler.access & ACC_STATIC) == 0) code.add(new VarInsnNode(ALOAD, 0));
                loadArgs(code, method);
                if (!isStatic) code.add(new VarInsnNode(ALOAD, 0));
                Type call = Type.getMethodType("([Ljava/lang/Object;)Ljava/lang/Object;");
                code.add(new InvokeDynamicInsnNode("call", isStatic ? "()L" + OPERATION + ";" : "(L" + target.name + ";)L" + OPERATION + ";",
                    new Handle(H_INVOKESTATIC, "java/lang/invoke/LambdaMetafactory", "metafactory",
                        "(Ljava/lang/invoke/MethodHandles$Lookup;Ljava/lang/String;Ljava/lang/invoke/MethodType;Ljava/lang/invoke/MethodType;"
                            + "Ljava/lang/invoke/MethodHandle;Ljava/lang/invoke/MethodType;)Ljava/lang/invoke/CallSite;", false),
                    call, new Handle(H_INVOKESTATIC, target.name, bridge.name, bridge.desc, false), call));
                code.add(call(target, handler));
                code.add(new InsnNode(returns.getOpcode(IRETURN)));
                target.methods.add(wrapper);
                target.methods.add(bridge);
                return 1;
            }
        }
    }

    /** Loads the method's arguments, or its first {@code count} of them. */
    private static void loadArgs(InsnList code, MethodNode method, int count) {
        int slot = (method.access & ACC_STATIC) != 0 ? 0 : 1;
        Type[] args = Type.getArgumentTypes(method.desc);
        for (int i = 0; i < count && i < args.length; i++) {
            code.add(new VarInsnNode(args[i].getOpcode(ILOAD), slot));
            slot += args[i].getSize();
        }
    }

    private static void loadArgs(InsnList code, MethodNode method) {
        loadArgs(code, method, Integer.MAX_VALUE);
    }

    private static boolean prefix(Type[] handlerArgs, Type[] targetArgs) {
        if (handlerArgs.length - 1 != targetArgs.length) return false;
        for (int i = 0; i < targetArgs.length; i++) if (!handlerArgs[i].equals(targetArgs[i])) return false;
        return true;
    }

    private static MethodInsnNode call(ClassNode target, MethodNode handler) {
        int opcode = (handler.access & ACC_STATIC) != 0 ? INVOKESTATIC : (handler.access & ACC_PRIVATE) != 0 ? INVOKESPECIAL : INVOKEVIRTUAL;
        return new MethodInsnNode(opcode, target.name, handler.name, handler.desc);
    }

    private static void box(InsnList code, Type type) {
        if (type.getSort() >= Type.ARRAY) return;
        String wrapper = wrapper(type);
        code.add(new MethodInsnNode(INVOKESTATIC, wrapper, "valueOf", "(" + type.getDescriptor() + ")L" + wrapper + ";"));
    }

    private static void unbox(InsnList code, Type type) {
        if (type.getSort() >= Type.ARRAY) {
            if (!type.getDescriptor().equals("Ljava/lang/Object;")) code.add(new TypeInsnNode(CHECKCAST, type.getInternalName()));
            return;
        }
        String wrapper = wrapper(type);
        code.add(new TypeInsnNode(CHECKCAST, wrapper));
        code.add(new MethodInsnNode(INVOKEVIRTUAL, wrapper, type.getClassName() + "Value", "()" + type.getDescriptor()));
    }

    private static String wrapper(Type type) {
        return switch (type.getSort()) {
            case Type.BOOLEAN -> "java/lang/Boolean";
            case Type.CHAR -> "java/lang/Character";
            case Type.BYTE -> "java/lang/Byte";
            case Type.SHORT -> "java/lang/Short";
            case Type.INT -> "java/lang/Integer";
            case Type.FLOAT -> "java/lang/Float";
            case Type.LONG -> "java/lang/Long";
            default -> "java/lang/Double";
        };
    }

    /** The mixin's field initialisers run in each target constructor right after its super constructor call. */
    private static void mergeInitialisers(MethodNode init, String mixinSuper, ClassNode target) {
        AbstractInsnNode start = superCall(init, mixinSuper);
        if (start == null) return;
        Map<LabelNode, LabelNode> labels = new HashMap<>();
        for (AbstractInsnNode insn : init.instructions) if (insn instanceof LabelNode label) labels.put(label, new LabelNode());
        InsnList initialisers = new InsnList();
        for (AbstractInsnNode insn = start.getNext(); insn != null; insn = insn.getNext())
            if (insn.getOpcode() != RETURN && !(insn instanceof LineNumberNode) && !(insn instanceof FrameNode))
                initialisers.add(insn.clone(labels));
        boolean any = false;
        for (AbstractInsnNode insn : initialisers) any |= insn.getOpcode() >= 0;
        if (!any) return;
        for (MethodNode method : target.methods) {
            if (!method.name.equals("<init>")) continue;
            AbstractInsnNode call = superCall(method, target.superName);
            if (call == null) continue;
            Map<LabelNode, LabelNode> copy = new HashMap<>();
            for (AbstractInsnNode insn : initialisers) if (insn instanceof LabelNode label) copy.put(label, new LabelNode());
            InsnList code = new InsnList();
            for (AbstractInsnNode insn : initialisers) code.add(insn.clone(copy));
            method.instructions.insert(call, code);
        }
    }

    /** The constructor's call of its super constructor; null when it calls another constructor of its own class. */
    private static AbstractInsnNode superCall(MethodNode init, String superName) {
        int pending = 0;
        for (AbstractInsnNode insn : init.instructions) {
            if (insn.getOpcode() == NEW) pending++;
            if (insn instanceof MethodInsnNode call && call.getOpcode() == INVOKESPECIAL && call.name.equals("<init>")) {
                if (pending > 0) pending--;
                else return call.owner.equals(superName) ? call : null;
            }
        }
        return null;
    }

    private static MethodNode accessor(ClassNode target, MethodNode method, String field) {
        MethodNode getter = new MethodNode(ACC_PUBLIC, method.name, method.desc, null, null);
        Type type = Type.getReturnType(method.desc);
        getter.instructions.add(new VarInsnNode(ALOAD, 0));
        getter.instructions.add(new FieldInsnNode(GETFIELD, target.name, field, type.getDescriptor()));
        getter.instructions.add(new InsnNode(type.getOpcode(IRETURN)));
        return getter;
    }

    private static boolean isShadow(MethodNode method) {
        return annotation(method.invisibleAnnotations, method.visibleAnnotations, SHADOW) != null;
    }

    private static MethodNode find(List<MethodNode> methods, String name, String desc) {
        for (MethodNode method : methods) if (method.name.equals(name) && method.desc.equals(desc)) return method;
        return null;
    }

    /** Whether the class or one of its superclasses declares that field or method. */
    private boolean hasMember(String owner, String name, String desc, boolean field) {
        for (String type = owner; type != null; type = reader(type).getSuperName()) {
            ClassNode node = read(type, ClassReader.SKIP_CODE);
            if (field ? node.fields.stream().anyMatch(f -> f.name.equals(name) && f.desc.equals(desc)) : find(node.methods, name, desc) != null)
                return true;
        }
        return false;
    }

    private String commonSuperClass(String a, String b) {
        if (isInterface(a) || isInterface(b)) return "java/lang/Object";
        Set<String> ancestors = new LinkedHashSet<>();
        for (String type = a; type != null; type = reader(type).getSuperName()) ancestors.add(type);
        for (String type = b; type != null; type = reader(type).getSuperName()) if (ancestors.contains(type)) return type;
        return "java/lang/Object";
    }

    private boolean isInterface(String type) {
        return (reader(type).getAccess() & ACC_INTERFACE) != 0;
    }

    private ClassReader reader(String type) {
        return hierarchy.computeIfAbsent(type, t -> {
            try (InputStream in = resources.getResourceAsStream(t + ".class")) {
                if (in == null) throw new IllegalStateException("Class " + t.replace('/', '.') + " was not found");
                return new ClassReader(in.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    private ClassNode read(String type, int flags) {
        ClassNode node = new ClassNode();
        reader(type).accept(node, flags);
        return node;
    }

    private static AnnotationNode annotation(List<AnnotationNode> invisible, List<AnnotationNode> visible, String desc) {
        for (List<AnnotationNode> list : List.of(invisible == null ? List.<AnnotationNode>of() : invisible, visible == null ? List.<AnnotationNode>of() : visible))
            for (AnnotationNode annotation : list) if (annotation.desc.equals(desc)) return annotation;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T value(AnnotationNode annotation, String key, T fallback) {
        if (annotation.values != null)
            for (int i = 0; i < annotation.values.size(); i += 2)
                if (annotation.values.get(i).equals(key)) return (T) annotation.values.get(i + 1);
        return fallback;
    }

    private <T> List<T> values(AnnotationNode annotation, String key) {
        Object value = value(annotation, key, List.of());
        @SuppressWarnings("unchecked")
        List<T> list = value instanceof List<?> l ? (List<T>) l : List.of((T) value);
        return list;
    }

    private static String simpleName(String internalName) {
        return internalName.substring(internalName.lastIndexOf('/') + 1);
    }
}
